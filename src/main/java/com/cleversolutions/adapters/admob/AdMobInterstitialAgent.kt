/*
 * Loads and shows an AdMob interstitial for one ad unit. load only calls requestMainThread, and
 * loadAd starts the SDK load with a freshly built request. The load callback stores the ad in
 * interstitialAd, and show attaches the shared callback for show, click and revenue events.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.services.ServiceLocator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class AdMobInterstitialAgent(
    private val adUnit: String, private val request: AdRequest.Builder
) : MediationAd() {

    /**
     * Set by the load callback; while it is null, isReady is false and show reports a failure.
     */
    var interstitialAd: InterstitialAd? = null
    private val callback = AdMobFullScreenCallback(this)

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        autoLoad = true
    }

    override fun loadAd() {
        InterstitialAd.load(
            ServiceLocator.contextService.application,
            adUnit, request.build(),
            AdMobInterstitialLoadCallback(this)
        )
    }

    override fun load() {
        requestMainThread()
    }

    override fun show() {
        interstitialAd?.let {
            it.fullScreenContentCallback = callback
            it.onPaidEventListener = callback
            it.show(activity)
        } ?: onShowFailed("Ad not ready")
    }

    override fun getCreativeId(): String? = interstitialAd?.responseInfo?.responseId

    override fun getSdkVersion(): String = "22.1.0"

    override fun isReady(): Boolean {
        return super.isReady() && interstitialAd != null
    }

    override fun destroy() {
        super.destroy()
        // The callback is detached before the reference is dropped, so later events no longer
        // reach this agent.
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }
}
