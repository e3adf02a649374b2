/*
 * Loads and shows a Yandex interstitial through the mediation base class. load posts loadAd to the
 * main thread, which destroys any earlier ad and starts a new one with this object as listener.
 * show plays the ad only once it has loaded. Dismissal maps to onAdClosed, failures and
 * impressions go to the shared Yandex helpers, and destroy releases the held ad.
 */
package com.cleversolutions.adapters.yandex

import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.services.ServiceLocator
import com.cleversolutions.internal.mediation.AdapterHelpers
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

class YandexInterstitialAd(private val adUnitId: String) : MediationAd(),
        InterstitialAdEventListener {

    private var interstitialAd: InterstitialAd? = null

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        pauseOnBackground = true
    }

    override fun releaseAd(ad: Any?) {
        if (ad is InterstitialAd) ad.destroy()
    }

    override fun loadAd() {
        // Uses the service context, not an activity.
        val context = ServiceLocator.contextService
        // Each load replaces the previous ad, which is destroyed before the new one is built.
        destroyAd(interstitialAd)
        val interstitial = InterstitialAd(context.context)
        interstitial.setAdUnitId(adUnitId)
        // The listener is set before loadAd so that load events reach this object.
        interstitial.setInterstitialAdEventListener(this)
        interstitial.loadAd(AdapterHelpers.createYandexRequest(this))
        interstitialAd = interstitial
    }

    override fun supportsBidding() = false

    override fun load() = requestMainThread()

    override fun show() {
        val ad = interstitialAd
        // An ad that exists but has not finished loading also fails with "Ad not ready".
        if (ad != null && ad.isLoaded) ad.show()
        else onShowFailed("Ad not ready")
    }

    /**
     * Checks only that an ad object exists, not that it has loaded; show makes that check.
     */
    override fun isReady() = super.isReady() && interstitialAd != null

    override fun getAdUnitId() = adUnitId

    override fun getSdkVersion() = MobileAds.getLibraryVersion()

    override fun onAdDismissed() = onAdClosed()

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // The failed ad is destroyed and dropped so that later show calls report "Ad not ready".
        destroyAd(interstitialAd)
        interstitialAd = null
        AdapterHelpers.onYandexLoadFailed(this, adRequestError)
    }

    /**
     * Leaving and returning to the app are ignored.
     */
    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(data: ImpressionData?) = AdapterHelpers.onYandexImpression(this, data)

    override fun destroy() {
        super.destroy()
        destroyAd(interstitialAd)
        interstitialAd = null
    }
}
