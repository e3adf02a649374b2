package com.cleversolutions.ads

/**
 * Events of a banner view, called on the main thread.
 */
interface AdListener2 {
    fun onAdLoaded() {}

    /**
     * The error carries only a code, and its text comes from ErrorLogger.getErrorMessage.
     */
    fun onAdFailed(error: AdError2) {}

    fun onAdPresented(ad: Ad) {}

    fun onAdClicked() {}
}
