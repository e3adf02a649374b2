/*
 * Common base for MAX full screen ads loaded through AppLovinBidAgent. It keeps the MaxAd from the
 * last successful load and turns MAX load, show, click, hide and revenue callbacks into base class
 * events. Network name and ad info are taken from the request data given by setListener when
 * present, and from the agent otherwise.
 */
package com.cleversolutions.adapters.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData

internal abstract class MaxFullscreenBase(val unit: AppLovinBidAgent) : MediationAd(),
    MaxAdListener, MaxAdWrapper, MaxAdRevenueListener {

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        needsExtraInfo = true
    }

    private var extraInfo: MediationRequestData? = null
    private var maxAd: MaxAd? = null

    override fun getAd() = maxAd

    override fun setListener(listener: MediationRequestData?) {
        extraInfo = listener
    }

    override fun getCreativeId(): String? {
        return maxAd?.creativeId
    }

    override fun getNetwork(): String {
        return extraInfo?.getNetworkName() ?: unit.getNetwork()
    }

    override fun getAdInfo() = extraInfo?.getAdInfo() ?: super.getAdInfo()

    override fun getSdkVersion() = AppLovinSdk.VERSION

    override fun onAdLoaded(ad: MaxAd) {
        maxAd = ad
        onAdLoaded()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        // A failed load drops the previous ad, so getAd and getCreativeId return null afterwards.
        maxAd = null
        AppLovinBidAgent.reportLoadError(this, error)
    }

    override fun onAdClicked(ad: MaxAd) {
        onAdClicked()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
        // Unlike the banner, a display failure here is reported as a failed show.
        onShowFailed("${error?.code} : ${error?.message}")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        onAdShown()
    }

    override fun onAdHidden(ad: MaxAd) {
        onAdClosed()
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        if (ad != null)
            // Precision "exact" maps to 1, and anything else to 0.
            reportRevenue(ad.revenue, if (ad.revenuePrecision == "exact") 1 else 0)
    }
}
