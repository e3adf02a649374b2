/*
 * Shows one IronSource demand-only banner instance as a MediationBanner. load creates a layout of
 * the chosen size, makes this object its listener and asks the SDK to load the instance into it.
 * The loaded flag, set by onBannerAdLoaded, records whether the SDK holds a banner for instanceId.
 * onAdDestroyed and destroy release that banner only while the flag is set, and they clear the
 * flag first, so the SDK destroy runs at most once per successful load.
 */
package com.cleversolutions.adapters.ironsource

import android.view.View
import com.cleversolutions.ads.mediation.MediationBanner
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.utils.IronSourceUtils

class IronSourceDemandOnlyBanner(
    val instanceId: String
) : MediationBanner(), ISDemandOnlyBannerListener {

    var bannerLayout: ISDemandOnlyBannerLayout? = null
    var loaded = false

    override fun getSdkVersion(): String = IronSourceUtils.getSDKVersion()

    override fun load() {
        // sizeId 1 and 2 pick large and rectangle; any other value falls back to the standard
        // banner.
        val size = when (sizeId) {
            1 -> ISBannerSize.LARGE
            2 -> ISBannerSize.RECTANGLE
            else -> ISBannerSize.BANNER
        }
        val banner = IronSource.createBannerForDemandOnly(activity, size)
        banner.layoutParams = createLayoutParams()
        banner.setBannerDemandOnlyListener(this)
        // The activity passed in is read back from the layout, so it matches the one the layout
        // was created with.
        IronSource.loadISDemandOnlyBanner(banner.activity, banner, instanceId)
        bannerLayout = banner
    }

    override fun getView(): View? = bannerLayout

    /**
     * Unlike destroy, this keeps the layout reference, then reports the agent through
     * onAdFailedToLoad with code 1001.
     */
    override fun onAdDestroyed() {
        if (loaded) {
            loaded = false
            IronSource.destroyISDemandOnlyBanner(instanceId)
        }
        onAdFailedToLoad(1001, "Impression done", 0f)
    }

    override fun onBannerAdLoaded(instanceId: String?) {
        loaded = true
        onAdLoaded()
    }

    /**
     * loaded stays false after a failure, so a later destroy makes no SDK call.
     */
    override fun onBannerAdLoadFailed(instanceId: String?, ironSourceError: IronSourceError?) {
        IronSourceHelpers.reportLoadError(this, ironSourceError)
    }

    override fun onBannerAdShown(instanceId: String?) {}

    override fun onBannerAdClicked(instanceId: String?) {
        onAdClicked()
    }

    override fun onBannerAdLeftApplication(instanceId: String?) {}

    override fun destroy() {
        super.destroy()
        if (loaded) {
            loaded = false
            IronSource.destroyISDemandOnlyBanner(instanceId)
        }
        bannerLayout = null
    }
}
