package com.cleversolutions.ads

import android.app.Activity

/**
 * A mediation manager, made by `CAS.buildManager()...initialize()`.
 */
interface AdManager {
    /**
     * getPrefSuffix derives the per-manager file and key suffix from this id, so changing it moves
     * where that manager's values are saved.
     */
    val managerId: String

    /** House ad shown when no network fills. */
    var lastPageAd: LastPageAdContent?

    fun isInterstitialReady(): Boolean

    fun isRewardedReady(): Boolean

    fun isAdTypeEnabled(adType: AdType): Boolean

    fun setEnabled(adType: AdType, enabled: Boolean)

    fun loadInterstitial()

    fun loadRewardedAd()

    /**
     * The callback may be null when the caller needs no show events.
     */
    fun showInterstitial(activity: Activity, callback: AdCallback?)

    fun showRewarded(activity: Activity, callback: AdCallback?)

    /** Shows an interstitial each time the user returns to the app. */
    fun enableAppReturnAds(callback: AdCallback)

    fun disableAppReturnAds()

    fun skipNextAppReturnAds()

    /**
     * Remove with the same instance that was added.
     */
    fun addAdLoadCallback(callback: AdLoadCallback)

    fun removeAdLoadCallback(callback: AdLoadCallback)
}
