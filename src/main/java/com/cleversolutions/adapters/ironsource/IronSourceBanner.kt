/*
 * Wraps an IronSource LevelPlay banner as a MediationBanner. load creates a banner of the size
 * chosen by sizeId and registers this object as its listener. It records the banner in the shared
 * IronSourceHelpers.bannerInUse weak reference, which lets only one such banner load at a time.
 * Once loaded, the AdInfo is kept and an impression data listener is added, so each impression
 * reports revenue with that AdInfo. destroyBanner removes the listener and frees the shared slot,
 * but only while the slot still points at this banner.
 */
package com.cleversolutions.adapters.ironsource

import android.view.View
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationRequestData
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.utils.IronSourceUtils
import java.lang.ref.WeakReference

class IronSourceBanner : MediationBanner(), LevelPlayBannerListener,
    AdInfoWrapper, ImpressionDataListener {

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        reusable = true
    }

    var bannerLayout: IronSourceBannerLayout? = null
    @JvmField
    var adInfo: AdInfo? = null
    /**
     * Set by IronSourceBidding after a load to the matching candidate. While null, the network
     * name is "IronSource" and the base ad unit id is used.
     */
    @JvmField
    var listener: MediationRequestData? = null

    override fun getSdkVersion(): String = IronSourceUtils.getSDKVersion()

    override fun getNetwork(): String = listener?.networkName ?: "IronSource"

    override fun getAdUnitId(): String = listener?.adUnitId ?: super.getAdUnitId()

    override fun getAdInfo(): AdInfo? = adInfo

    override fun getCreativeId(): String? = adInfo?.auctionId

    override fun setListener(data: MediationRequestData?) {
        listener = data
    }

    override fun load() {
        // Cleared first, so the creative id and revenue reports never use AdInfo from an earlier
        // load while this one is pending.
        adInfo = null
        val existing = IronSourceHelpers.bannerInUse?.get()
        // While a banner is still held in bannerInUse, this load fails at once instead of creating
        // a second banner.
        if (existing != null) {
            onAdFailedToLoad(0, "Instance already used", 5f)
            return
        }
        // sizeId 1 gives LARGE, 2 gives RECTANGLE, and any other value gives the standard BANNER.
        val size: ISBannerSize = when (sizeId) {
            1 -> ISBannerSize.LARGE
            2 -> ISBannerSize.RECTANGLE
            else -> ISBannerSize.BANNER
        }
        val banner = IronSource.createBanner(activity, size)
        banner.layoutParams = createLayoutParams()
        banner.setLevelPlayBannerListener(this)
        // Recorded before loadBanner, so another load that starts during this one already sees the
        // slot as taken.
        IronSourceHelpers.bannerInUse = WeakReference(banner)
        IronSource.loadBanner(banner)
        bannerLayout = banner
    }

    override fun getView(): View? = bannerLayout

    /**
     * The SDK banner is released first, and then the agent is reported through onAdFailedToLoad
     * with code 1001.
     */
    override fun onAdDestroyed() {
        destroyBanner()
        onAdFailedToLoad(1001, "Impression done", 0f)
    }

    // Try to release ad from memory
    fun destroyBanner() {
        val banner = bannerLayout
        // The identity check stops this agent from destroying a banner that a later agent now
        // holds in the slot.
        if (banner != null && IronSourceHelpers.bannerInUse?.get() == banner) {
            IronSourceHelpers.bannerInUse = null
            IronSource.removeImpressionDataListener(this)
            // isDestroyed avoids a second SDK destroy on a layout that is already torn down.
            if (!banner.isDestroyed)
                IronSource.destroyBanner(banner)
        }
    }

    override fun onAdLoaded(adInfo: AdInfo) {
        this.adInfo = adInfo
        // Impression listening starts only after a load, so revenue reports are paired with this
        // load's AdInfo.
        IronSource.addImpressionDataListener(this)
        onAdLoaded()
    }

    override fun onAdScreenPresented(adInfo: AdInfo?) {}

    override fun onAdScreenDismissed(adInfo: AdInfo?) {}

    override fun onAdLoadFailed(ironSourceError: IronSourceError?) {
        IronSourceHelpers.reportLoadError(this, ironSourceError)
    }

    override fun onAdClicked(adInfo: AdInfo?) {
        onAdClicked()
    }

    override fun onAdLeftApplication(adInfo: AdInfo?) {}

    override fun onImpressionSuccess(impressionData: ImpressionData) {
        IronSourceHelpers.reportRevenue(this, impressionData, adInfo)
    }

    /**
     * After this, getView returns null and no AdInfo is reported.
     */
    override fun destroy() {
        super.destroy()
        destroyBanner()
        bannerLayout = null
        adInfo = null
    }
}
