/*
 * Loads one AdMob native ad for a banner slot and turns it into a view. loadAd builds the request
 * options and an AdMobNativeListener, which serves as both the native-ad and the ad-event listener
 * and keeps the loaded ad. When onAdLoaded runs, it reads that ad through nativeListener, lays it
 * out with NativeAdView2 and wraps it in an AdMob NativeAdView, which getView returns. destroy
 * hands the listener to the main thread and clears both fields, so getView and getCreativeId
 * return null afterwards.
 */
package com.cleversolutions.adapters.admob

import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.nativead.NativeAdView2
import com.cleversolutions.basement.Basement
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Banner-slot agent that shows an AdMob native ad wrapped in a NativeAdView. The listener created
 * in loadAd() holds the loaded ad.
 */
class AdMobNativeAgent(
    private val adUnit: String,
    private val requestBuilder: AdRequest.Builder
) : MediationBanner() {

    private var nativeListener: AdMobNativeListener? = null
    /**
     * Built in onAdLoaded, so it is null before a successful load, after a failed one and after
     * destroy.
     */
    private var nativeAdView: NativeAdView? = null

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        autoLoad = true
    }

    override fun getCreativeId(): String? {
        return nativeListener?.nativeAd?.responseInfo?.responseId
    }

    override fun getSdkVersion() = "22.1.0"

    override fun loadAd() {
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)

        // Options are rebuilt on every load, so the current sizeId decides each request.
        val options = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions.build())
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            // Size id 2 is the MREC size
            .setRequestMultipleImages(sizeId == 2)
            .build()

        AdLoader.Builder(context, adUnit)
            .withNativeAdOptions(options)
            .apply {
                val listener = AdMobNativeListener(this@AdMobNativeAgent)
                forNativeAd(listener)
                withAdListener(listener)
                build().loadAd(requestBuilder.build())
                // onAdLoaded, getCreativeId and destroy reach the ad only through this field.
                nativeListener = listener
            }
    }

    override fun load() = requestMainThread()

    override fun onAdLoaded() {
        val listener = nativeListener
        val nativeAd = listener?.nativeAd
        // A missing listener, or a listener that holds no ad, yields a null view, which is
        // reported below as a load failure with code 0.
        val adView = if (listener == null || nativeAd == null) {
            null
        } else {
            val activity = context
            val adSize = size
            // Paid events go to the same listener that holds the ad.
            nativeAd.setOnPaidEventListener(listener)
            val content = AdMobNativeContent(nativeAd)

            val adContent = NativeAdView2(activity)
            adContent.populate(content, adSize)
            NativeAdView(activity).apply {
                // The wrapper takes a copy of the populated view's layout params, so both views
                // get the same size.
                layoutParams = ViewGroup.LayoutParams(adContent.layoutParams)
                adContent.headlineView?.let { headlineView = it }
                adContent.bodyView?.let { bodyView = it }
                // The cast throws ClassCastException if NativeAdView2 supplies a media view that
                // is not an AdMob MediaView.
                adContent.mediaView?.let { mediaView = it as MediaView }
                adContent.callToActionView?.let { callToActionView = it }
                adContent.iconView?.let { iconView = it }
                adContent.advertiserView?.let { advertiserView = it }
                adContent.storeView?.let { storeView = it }
                adContent.priceView?.let { priceView = it }
                adContent.starRatingView?.let { starRatingView = it }
                // Asset views are registered before the ad is attached, and each one only when
                // NativeAdView2 created it, so absent assets leave the wrapper's slot unset.
                setNativeAd(nativeAd)
                addView(adContent, adContent.layoutParams)
            }
        }

        nativeAdView = adView
        if (adView == null) onAdFailedToLoad(0, "Ad not found", -1f)
        else super.onAdLoaded()
    }

    override fun getView(): View? {
        return nativeAdView
    }

    override fun destroy() {
        super.destroy()
        // The listener is given state 1 and posted through Basement.postMain before both
        // references are dropped.
        nativeListener?.run {
            state = 1
            Basement.postMain(this)
        }
        nativeAdView = null
        nativeListener = null
    }
}
