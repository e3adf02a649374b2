/*
 * Shows a classic AppLovin banner. loadAd asks the ad service for the next ad, either by zone id
 * or by size. adReceived builds one AppLovinAdView on first use, renders the ad into it and
 * reports the load. Later loads reuse the same view, and releaseAd and destroy tear views down.
 */
package com.cleversolutions.adapters.applovin

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.mediation.MediationBanner

internal class AppLovinBannerAd(val zoneId: String, val sdk: AppLovinSdk)
    : MediationBanner(), AppLovinAdClickListener, AppLovinAdLoadListener {

    private var adView: AppLovinAdView? = null
    /**
     * Starts as the zone id and becomes the ad's id number once an ad is rendered.
     */
    private var adId = zoneId

    override fun getView() = adView

    override fun loadAd() {
        // Without a zone, the size comes from sizeId: 0 is a banner, 1 a leaderboard, and any
        // other value throws.
        if (zoneId.isEmpty()) {
            sdk.adService.loadNextAd(
                when (sizeId) {
                    0 -> AppLovinAdSize.BANNER
                    1 -> AppLovinAdSize.LEADER
                    else -> throw Exception("Wrong size")
                }, this
            )
        } else {
            sdk.adService.loadNextAdForZoneId(zoneId, this)
        }
    }

    override fun releaseAd(oldView: Any?) {
        super.releaseAd(oldView)
        // Only AppLovin views are destroyed here; other old views are just released by the base
        // class.
        if (oldView is AppLovinAdView) oldView.destroy()
    }

    override fun destroy() {
        super.destroy()
        destroyAd(adView)
        adView = null
    }

    override fun failedToReceiveAd(code: Int) {
        reportError(code)
    }

    override fun getCreativeId() = adId

    override fun getSdkVersion() = AppLovinSdk.VERSION

    override fun adReceived(ad: AppLovinAd?) {
        // A null ad counts as a failed load.
        if (ad == null) {
            onAdFailedToLoad(0, "Ad lost view", -1f)
            return
        }
        try {
            var view = adView
            if (view == null) {
                view = AppLovinAdView(
                    sdk,
                    when (sizeId) {
                        0 -> AppLovinAdSize.BANNER
                        1 -> AppLovinAdSize.LEADER
                        else -> throw Exception("Wrong size")
                    }, context
                )
                view.setAdClickListener(this)
                view.layoutParams = createLayoutParams()
                adView = view
                view.visibility = View.VISIBLE
                // If the view does not stay visible after being set so, the load fails with "Ad
                // blocked by OS" and nothing is rendered.
                if (view.visibility != View.VISIBLE) {
                    onAdFailedToLoad(0, "Ad blocked by OS", 360f)
                    return
                }
            }
            adId = ad.adIdNumber.toString()
            view.renderAd(ad)
            onAdLoaded()
        } catch (e: Throwable) {
            onAdFailedToLoad(0, e.toString(), -1f)
        }
    }

    override fun adClicked(ad: AppLovinAd) {
        onAdClicked()
    }

    override fun pause() {
        adView?.pause()
    }

    override fun resume() {
        adView?.resume()
    }
}
