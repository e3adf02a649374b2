package com.cleversolutions.ads.mediation

/**
 * Told when an ad has loaded.
 */
interface MediationEventsHandler {

    /**
     * Called when the network reports that the ad has loaded.
     */
    fun onAdLoaded()
}
