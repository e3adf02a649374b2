package com.cleversolutions.ads

/**
 * Events of one show of a full-screen ad.
 */
interface AdCallback {
    /**
     * Every event has an empty default, so an implementer overrides only the events it needs.
     */
    fun onShown(ad: Ad) {}

    fun onShowFailed(message: String) {}

    fun onClicked() {}

    fun onComplete() {}

    fun onClosed() {}
}
