package com.cleversolutions.adapters.admob

import android.graphics.Color
import android.view.View
import androidx.annotation.MainThread
import android.view.View.VISIBLE
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.services.ServiceLocator
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.cleversolutions.internal.mediation.AdapterHelpers

/**
 * Banner agent that loads itself automatically. The view is created in load and reused across
 * loads.
 */
internal class AdMobBannerAgent(
    private val adUnit: String, private val request: AdRequest.Builder
) : MediationBanner(false), OnPaidEventListener {

    private var adView: BaseAdView? = null
    private val casChecked = false

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        autoLoad = true
    }

    /**
     * Only an AdView origin is destroyed here.
     */
    override fun releaseAd(origin: Any?) {
        super.releaseAd(origin)
        when (origin) {
            is AdView -> origin.destroy()
        }
    }

    /**
     * Needs load to have run first, otherwise the adView!! calls throw.
     */
    @MainThread
    override fun loadAd() {
        // Sets the view visible and then checks it. If the flag did not stick, loading stops with
        // an Error.
        adView!!.visibility = VISIBLE
        if (adView!!.visibility != VISIBLE) throw Error("Ad blocked by OS")
        adView!!.setBackgroundColor(Color.TRANSPARENT)

        val size = size
        adView!!.setAdSize(
            // Adaptive types: 2 anchored, 3 inline
            when (size.mode) {
                // Anchored adaptive sizing uses only the width and the current orientation.
                2 -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    ServiceLocator.contextService.application, size.width
                )
                3 -> AdSize.getInlineAdaptiveBannerAdSize(
                    size.width, size.height
                )
                else -> when (sizeId) {
                    1 -> AdSize.LEADERBOARD
                    2 -> AdSize.MEDIUM_RECTANGLE
                    else -> AdSize.BANNER
                }
            }
        )
        adView!!.adUnitId = adUnit
        adView!!.adListener = object : AdListener() {
            override fun onAdClicked() {
                this@AdMobBannerAgent.onAdClicked()
            }

            override fun onAdLoaded() {
                this@AdMobBannerAgent.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                AdapterHelpers.onAdMobLoadFailed(this@AdMobBannerAgent, error)
            }
        }
        adView!!.onPaidEventListener = this
        adView!!.loadAd(request.build())
    }

    override fun load() {
        // Created once and kept until destroy.
        if (adView == null) {
            adView = AdView(ServiceLocator.contextService.application)
        }
        if (!casChecked) {
            // A negative refresh interval counts as 30. The banner view refreshes it only below
            // 30 (AdMob refreshes no faster). For example, -1 gives false and 15 gives true.
            refreshable = CAS.settings.bannerRefreshInterval.let { if (it < 0) 30 else it } < 30
        }
        requestMainThread()
    }

    override fun getView(): View? = adView

    override fun pause() {
        adView?.pause()
    }

    override fun resume() {
        adView?.resume()
    }

    override fun getCreativeId(): String? = adView?.responseInfo?.responseId

    override fun getSdkVersion(): String = "22.1.0"

    override fun onPaidEvent(adValue: AdValue) {
        AdapterHelpers.onAdMobPaidEvent(this, adValue)
    }

    override fun destroy() {
        super.destroy()
        // The view is destroyed before the reference is dropped.
        destroyAd(adView)
        adView = null
    }
}
