/*
 * Loads and shows an InMobi full-screen ad, either directly or through the SDK preload manager
 * when a bidder is attached. preload2, called on the main thread during bidding, creates the
 * InMobiInterstitial and starts a preload, and the fetch callbacks report to the bidder. A later
 * loadAd reuses that same object and calls preloadManager.load. Load, display, click, reward and
 * dismiss callbacks from the SDK are translated into the base class events.
 */
package com.cleversolutions.adapters.inmobi

import android.app.Activity
import android.content.Context
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.basement.Basement
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk

internal class InMobiInterstitialAgent(
    private val placementId: Long,
    bidRequest: InMobiBidder?
) : MediationAd(), InMobiBidder.Preloader {

    private val listener = InMobiInterstitialListener(bidRequest)
    private var interstitial: InMobiInterstitial? = null
    private var creativeId: String? = null

    override fun getCreativeId(): String? = creativeId

    override fun isInlineAd(): Boolean = false

    /**
     * Ready needs both the base state and a live InMobiInterstitial, so once destroy clears the
     * reference the agent is never ready.
     */
    override fun isReady(): Boolean = super.isReady() && interstitial != null

    override fun load() {
        requestMainThread()
    }

    override fun loadAd() {
        var ad = interstitial

        // The ad is created only when preload2 has not already made one, so a preloaded ad is not
        // replaced before it is loaded.
        if (ad == null) {
            ad = InMobiInterstitial(getActivity(), placementId, listener)
            ad.setExtras(InMobiHelper.buildExtras(this))
            interstitial = ad
        }

        // With a bidder the ad was already fetched by the preload manager
        if (listener.bidder != null) ad.preloadManager.load()
        else ad.load()
    }

    override fun preload2(context: Context, bidder: InMobiBidder) {
        var ad = interstitial
        if (ad == null) {
            // Uses the passed context when it is an Activity, and falls back to the agent's
            // activity otherwise.
            ad = InMobiInterstitial(context as? Activity ?: getActivity(), placementId, listener)
            ad.setExtras(InMobiHelper.buildExtras(this))
            interstitial = ad
        }
        ad.preloadManager.preload()
    }

    override fun show() {
        val ad = interstitial

        // Needs both a created ad and the SDK's own ready flag; otherwise the show fails with "Ad
        // not ready" instead of calling show.
        if (ad != null && ad.isReady) ad.show()
        else onShowFailed("Ad not ready")
    }

    override fun getSdkVersion(): String = InMobiSdk.getVersion()

    override fun destroy() {
        super.destroy()
        interstitial = null
    }

    internal inner class InMobiInterstitialListener(val bidder: InMobiBidder?) :
        InterstitialAdEventListener() {

        override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
            creativeId = info.creativeID
            onAdLoaded()
        }

        override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            val error = InMobiHelper.mapStatusError(status)
            onAdFailedToLoad(error.code, error.message, -1f)
        }

        override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) = onAdShown()

        override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any, Any>) =
            this@InMobiInterstitialAgent.onAdClicked()

        /**
         * A display failure carries no status, so it is reported with the fixed reason "Internal".
         */
        override fun onAdDisplayFailed(ad: InMobiInterstitial) = onShowFailed("Internal")

        override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: MutableMap<Any, Any>) =
            onAdRewarded()

        override fun onAdDismissed(ad: InMobiInterstitial) = onAdClosed()

        override fun onAdFetchSuccessful(ad: InMobiInterstitial, info: AdMetaInfo) {
            bidder?.onBidFetched(this@InMobiInterstitialAgent, info)
        }

        override fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            bidder?.let {
                // Null info sends CallbackTask kind 0 down its failure branch, using this status
                // for the error.
                if (it.agent == this@InMobiInterstitialAgent)
                    Basement.postWorker(CallbackTask(it, null, status, 0))
            }
        }
    }
}
