package com.cleversolutions.internal.services

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.internal.WeakRefDelegate
import com.cleversolutions.internal.impl.MediationManagerImpl
import java.lang.ref.WeakReference

internal class ManagerRef(
    manager: MediationManagerImpl,
    val callback: AdCallback?
) {

    /**
     * Held through a weak reference so this ref does not keep the manager from being collected.
     */
    val manager by WeakRefDelegate(WeakReference(manager))

    var released = false

    var lastTime = 0L

}
