/*
 * Shows a Yandex banner view as a mediation banner. load posts loadAd to the main thread. Each
 * loadAd destroys the previous view, builds a new one sized from the banner size and starts the
 * request, with this object as the SDK listener. A load failure or destroy drops the view, so
 * getView then returns null.
 */
package com.cleversolutions.adapters.yandex

import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.mediation.AdapterHelpers
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds

class YandexBannerAd(private val adUnitId: String) : MediationBanner(), BannerAdEventListener {

    private var bannerView: BannerAdView? = null

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        pauseOnBackground = true
    }

    override fun releaseAd(view: Any?) {
        super.releaseAd(view)
        // The listener is cleared before destroy so the old view sends no more events to this
        // object.
        if (view is BannerAdView) {
            view.setBannerAdEventListener(null)
            view.destroy()
        }
    }

    override fun loadAd() {
        bannerView?.apply {
            // A failure while destroying the old view is only logged, so a new view is still
            // built.
            try {
                setBannerAdEventListener(null)
                destroy()
            } catch (e: Throwable) {
                warning("Destroy view: $e")
            }
        }
        bannerView = null

        // Create new banner view
        val context = getContext()
        val view = BannerAdView(context)
        view.visibility = View.VISIBLE

        // Check is hidden by OS
        if (view.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }
        bannerView = view

        view.setAdUnitId(adUnitId)
        val baseSize = size
        // The ad size gets the unclamped height, while the layout params below get the clamped
        // pixel height.
        view.setAdSize(AdSize.flexibleSize(baseSize.width, baseSize.height))
        view.setBannerAdEventListener(this)

        // Set view Size as adaptive for current context
        val sizeContext = getContext()
        val widthPx = baseSize.widthPx(sizeContext)
        // Heights above 250 are limited to 250dp
        val heightPx = if (baseSize.height > 250) {
            (250 * sizeContext.resources.displayMetrics.density + 0.5f).toInt()
        } else baseSize.heightPx(sizeContext)
        view.layoutParams = ViewGroup.LayoutParams(widthPx, heightPx)

        // Finally call request to fill banner view by ad
        view.loadAd(AdapterHelpers.createYandexRequest(this))
    }

    override fun load() = requestMainThread()

    override fun getView() = bannerView

    override fun getAdUnitId() = adUnitId

    override fun getSdkVersion() = MobileAds.getLibraryVersion()

    /**
     * The view is destroyed and cleared before the failure is reported, so getView already returns
     * null by then.
     */
    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        destroyAd(bannerView)
        bannerView = null
        AdapterHelpers.onYandexLoadFailed(this, adRequestError)
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(data: ImpressionData?) = AdapterHelpers.onYandexImpression(this, data)

    override fun destroy() {
        super.destroy()
        destroyAd(bannerView)
        bannerView = null
    }
}
