/*
 * Copies the App Set ID from a successful lookup into the given DeviceInfo, storing null when the
 * result is null, and logs it in debug mode.
 */
package com.cleversolutions.internal.services

import android.util.Log
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener

class AppSetIdListener(private val deviceInfo: DeviceInfo) : OnSuccessListener<AppSetIdInfo> {

    override fun onSuccess(info: AppSetIdInfo?) {
        deviceInfo.appSetId = info?.id
        if (ServiceLocator.isDebug) Log.d("CAS", "Apply App Set ID: ${deviceInfo.appSetId}")
    }

}
