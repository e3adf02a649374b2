package com.cleversolutions.internal.services

import android.util.Log
import com.google.android.gms.appset.AppSetIdInfo

class AppSetIdListener(private val deviceInfo: DeviceInfo) : Function1<AppSetIdInfo?, Unit> {

    /**
     * A null info clears any previously stored App Set ID.
     */
    override fun invoke(info: AppSetIdInfo?) {
        deviceInfo.appSetId = info?.id
        if (ServiceLocator.debugLogs) Log.d("CAS", "Apply App Set ID: ${deviceInfo.appSetId}")
    }

}
