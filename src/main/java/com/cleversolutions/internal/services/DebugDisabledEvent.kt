package com.cleversolutions.internal.services

import com.cleversolutions.ads.logError

/**
 * Tells every mediation network that debug mode was turned off (in a second process).
 */
internal class DebugDisabledEvent : Runnable {
    // Taken now: the second process drops the registry cache right after posting this event.
    private val networks = MediationRegistry.loadMediations().values.toList()

    override fun run() {
        for (network in networks) {
            // Each call has its own try, so one failing network is logged and the rest are still
            // told.
            try {
                network.onDebugModeChanged(false)
            } catch (t: Throwable) {
                t.logError("Debug mode change ${network.net}")
            }
        }
    }
}
