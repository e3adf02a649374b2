package com.cleversolutions.internal.services

import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.internal.WeakValueHolder
import com.cleversolutions.internal.impl.ManagerImpl

internal class ManagerRef(
    manager: ManagerImpl,
    val callback: AdCallback?
) {

    /**
     * Held through a weak reference so this ref does not keep the manager from being collected.
     */
    val manager by WeakValueHolder(manager)

    var skipNext = false

    var skipUntil = 0L

    /**
     * The user came back to the app: shows an interstitial with [callback], unless the next ad was
     * skipped (once) or the last ad closed less than 10 s ago.
     */
    @WorkerThread
    fun onAppResume() {
        if (skipNext) {
            skipNext = false
            return
        }
        if (System.currentTimeMillis() < skipUntil) return
        val manager = manager ?: return
        manager.ManagerTask(ManagerImpl.SHOW_INTERSTITIAL, null, callback).run()
    }
}
