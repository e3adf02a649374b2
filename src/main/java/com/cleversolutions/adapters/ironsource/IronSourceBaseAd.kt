/*
 * Adapts LevelPlay rewarded and interstitial callbacks into MediationAd lifecycle calls that
 * subclasses share. Load, open, click, reward and close events are passed on one to one. The
 * AdInfo from the latest ready or open event is kept for getCreativeId(), getAdInfo() and the
 * revenue report in onImpressionSuccess. Request data given to setListener supplies the ad unit id
 * and network name, with fallbacks when it is null. A show failure and a close both remove this
 * object as the impression data listener.
 */
package com.cleversolutions.adapters.ironsource

import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import com.ironsource.mediationsdk.utils.IronSourceUtils

abstract class IronSourceBaseAd : MediationAd(), LevelPlayRewardedVideoManualListener,
    LevelPlayInterstitialListener, AdInfoWrapper, ImpressionDataListener {

    /**
     * Exposed as a plain JVM field as well as through getAdInfo(). It is null until the first
     * ready or open callback, and null again after destroy().
     */
    @JvmField
    var adInfo: AdInfo? = null
    private var networkInfo: MediationRequestData? = null

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        reusable = true
    }

    /**
     * Passing null clears the stored data, so getAdUnitId() and getNetwork() return their
     * fallbacks.
     */
    override fun setListener(requestData: MediationRequestData?) {
        networkInfo = requestData
    }

    override fun onAdReady(adInfo: AdInfo?) {
        // adInfo is stored before onAdLoaded() so that getCreativeId() already returns its auction id.
        this.adInfo = adInfo
        onAdLoaded()
    }

    override fun onAdLoadFailed(error: IronSourceError?) = IronSourceHelpers.reportLoadError(this, error)

    /**
     * Overwrites the AdInfo from onAdReady, so revenue reported after the show uses the info from
     * the open event.
     */
    override fun onAdOpened(adInfo: AdInfo?) {
        this.adInfo = adInfo
        onAdShown()
    }

    override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
        IronSource.removeImpressionDataListener(this)
        // A null error is reported as "Empty error".
        onShowFailed(error?.errorMessage ?: "Empty error")
    }

    override fun onAdShowSucceeded(adInfo: AdInfo?) {
        // Not use
    }

    override fun onAdClicked(adInfo: AdInfo?) {
        onAdClicked()
    }

    override fun onAdClosed(adInfo: AdInfo?) {
        IronSource.removeImpressionDataListener(this)
        onAdClosed()
    }

    override fun onAdRewarded(placement: Placement?, adInfo: AdInfo?) {
        onAdRewarded()
    }

    override fun onAdClicked(placement: Placement?, adInfo: AdInfo?) {
        onAdClicked()
    }

    override fun onImpressionSuccess(impressionData: ImpressionData) {
        IronSourceHelpers.reportRevenue(this, impressionData, adInfo)
    }

    override fun getAdInfo(): AdInfo? = adInfo

    /**
     * Final, so every subclass reports the request's ad unit id, or super's value when none was
     * set.
     */
    final override fun getAdUnitId(): String = networkInfo?.adUnitId ?: super.getAdUnitId()

    override fun getNetwork(): String = networkInfo?.networkName ?: "IronSource"

    override fun getSdkVersion(): String = IronSourceUtils.getSDKVersion()

    override fun getCreativeId(): String? = adInfo?.auctionId

    override fun destroy() {
        super.destroy()
        // Cleared after super.destroy() so that getCreativeId() returns null from then on.
        adInfo = null
    }
}
