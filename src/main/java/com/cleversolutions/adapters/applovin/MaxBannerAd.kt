/*
 * Shows an AppLovin MAX banner for a bid from AppLovinBidAgent. load builds a MaxAdView for the
 * agent's ad unit with auto refresh and retries off, then requestMainThread leads to loadAd, which
 * makes the request. Load results arrive through MaxAdViewAdListener and revenue through
 * MaxAdRevenueListener, and the loaded MaxAd is kept for the creative id and getAd. Network name
 * and ad info come from the request data passed to setListener when present, or else from the
 * agent.
 */
package com.cleversolutions.adapters.applovin

import android.graphics.Color
import android.view.View
import androidx.annotation.MainThread
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationRequestData

/**
 * Класс для взаимодействия с баннерами AppLovin MAX
 */
internal class MaxBannerAd(val unit: AppLovinBidAgent) : MediationBanner(), MaxAdViewAdListener,
    MaxAdWrapper, MaxAdRevenueListener {

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        needsExtraInfo = true
    }

    private var extraInfo: MediationRequestData? = null
    private var adView: MaxAdView? = null
    private var maxAd: MaxAd? = null

    override fun getAd() = maxAd

    override fun getView() = adView

    override fun getCreativeId(): String? {
        return maxAd?.creativeId
    }

    override fun getNetwork(): String {
        return extraInfo?.getNetworkName() ?: unit.getNetwork()
    }

    override fun getAdInfo() = extraInfo?.getAdInfo() ?: super.getAdInfo()

    override fun getSdkVersion() = AppLovinSdk.VERSION

    override fun releaseAd(oldView: Any?) {
        super.releaseAd(oldView)
        if (oldView is MaxAdView) oldView.destroy()
    }

    override fun destroy() {
        super.destroy()
        destroyAd(adView)
        adView = null
    }

    override fun setListener(listener: MediationRequestData?) {
        extraInfo = listener
    }

    override fun load() {
        val activity = activity
        // Size 1 is a leaderboard, 2 a medium rectangle, and any other value a plain banner.
        val adFormat = when (sizeId) {
            1 -> MaxAdFormat.LEADER
            2 -> MaxAdFormat.MREC
            else -> MaxAdFormat.BANNER
        }
        val view = MaxAdView(unit.adUnitId, adFormat, unit.adapter.sdk, activity)

        view.setListener(this)
        view.setRevenueListener(this)
        view.layoutParams = createLayoutParams()

        // Tell AppLovin to disable refresh.
        view.setBackgroundColor(Color.TRANSPARENT);
        // Retries and auto-refresh are turned off so that each load happens only through loadAd.
        view.setExtraParameter("auto_retries_disabled", "true")
        view.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        view.stopAutoRefresh()
        adView = view
        // The view is only created here. The actual request is made later, in loadAd on the main thread.
        requestMainThread()
    }

    override fun loadAd() {
        // Needs load to have run first, since adView!! throws otherwise. The view is made visible
        // first; if it does not stay visible, an Error is thrown before any request. The agent's
        // internal property is reset before each load.
        adView!!.run {
            visibility = View.VISIBLE
            if (visibility != View.VISIBLE) throw Error("Ad blocked by OS")
            unit.resetInternalProperty()
            loadAd()
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        onAdClicked()
    }

    @MainThread
    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        // Auto refresh is stopped again after each result, so only explicit loads fetch ads.
        adView?.stopAutoRefresh()
        maxAd = null
        AppLovinBidAgent.reportLoadError(this, error)
    }

    @MainThread
    override fun onAdLoaded(ad: MaxAd) {
        adView?.stopAutoRefresh()
        this.maxAd = ad
        onAdLoaded()
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        if (ad != null)
            // Revenue precision "exact" is reported as 1, and any other precision as 0.
            reportRevenue(ad.revenue, if (ad.revenuePrecision == "exact") 1 else 0)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
        // A display failure of the banner is reported as a failed load.
        onAdFailedToLoad(0, "${error?.code} : ${error?.message}", -1f)
    }

    override fun onAdCollapsed(ad: MaxAd) {
        // Keeps the shared expanded flag in step with the banner's expand and collapse callbacks.
        expanded.set(false)
    }

    override fun onAdExpanded(ad: MaxAd) {
        expanded.set(true)
    }

    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
}
