package com.cleversolutions.adapters.admob

import android.graphics.Color
import android.view.View
import androidx.annotation.MainThread
import androidx.core.view.isVisible
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.services.ServiceContext
import com.cleversolutions.internal.services.ServiceLocator
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.vungle.warren.utility.e_2

/**
 * Banner agent that loads itself automatically. The view is created in prepare and reused across
 * loads.
 */
internal class AdMobBannerAgent(
    private val adUnit: String, private val request: AdRequest.Builder
) : MediationBanner(false), OnPaidEventListener {

    private var adView: BaseAdView? = null
    private val casChecked = false

    init {
        autoLoad = true
    }

    /**
     * Only an AdView origin is destroyed here.
     */
    override fun destroyAd(origin: Any?) {
        super.destroyAd(origin)
        when (origin) {
            is AdView -> origin.destroy()
        }
    }

    /**
     * Needs prepare to have run first, otherwise the adView!! calls throw.
     */
    @MainThread
    override fun loadAd() {
        // Sets the view visible and then checks it. If the flag did not stick, loading stops with
        // an Error.
        adView!!.isVisible = true
        if (!adView!!.isVisible) throw Error("Ad blocked by OS")
        adView!!.setBackgroundColor(Color.TRANSPARENT)

        val size = size
        adView!!.setAdSize(
            // Adaptive types: 2 anchored, 3 inline
            when (size.adaptiveType) {
                // Anchored adaptive sizing uses only the width and the current orientation.
                2 -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    ServiceLocator.services.let { it as ServiceContext }.application, size.width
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
                e_2.c(this@AdMobBannerAgent, error)
            }
        }
        adView!!.onPaidEventListener = this
        adView!!.loadAd(request.build())
    }

    override fun prepare() {
        // Created once and kept until releaseResources.
        if (adView == null) {
            adView = AdView(ServiceLocator.services.let { it as ServiceContext }.application)
        }
        if (!casChecked) {
            // A negative refresh interval counts as 30. casRequired is true only below 30. For
            // example, -1 gives false and 15 gives true.
            casRequired = CAS.settings.bannerRefreshInterval.let { if (it < 0) 30 else it } < 30
        }
        onPrepared()
    }

    override fun getView(): View? = adView

    override fun onPause() {
        adView?.pause()
    }

    override fun onResume() {
        adView?.resume()
    }

    override val responseId: String? get() = adView?.responseInfo?.responseId

    override fun getSdkVersion(): String = "22.1.0"

    override fun onPaidEvent(adValue: AdValue) {
        e_2.b(this, adValue)
    }

    override fun releaseResources() {
        super.releaseResources()
        // The view is destroyed before the reference is dropped.
        destroyView(adView)
        adView = null
    }
}
