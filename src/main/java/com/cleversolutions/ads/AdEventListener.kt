package com.cleversolutions.ads

/**
 * An [AdCallback] that also hears of each paid impression.
 */
interface AdEventListener : AdCallback {
    /**
     * Empty by default, like the other events, so existing callbacks need not change.
     */
    fun onImpression(ad: Ad) {}
}
