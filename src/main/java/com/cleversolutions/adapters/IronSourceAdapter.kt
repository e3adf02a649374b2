package com.cleversolutions.adapters

import com.cleversolutions.adapters.ironsource.DemandOnlyAdManager
import com.cleversolutions.adapters.ironsource.IronSourceBidding
import com.cleversolutions.adapters.ironsource.IronSourceDemandOnlyBanner
import com.cleversolutions.adapters.ironsource.IronSourceLifecycleCallbacks
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.utils.IronSourceUtils
import kotlin.reflect.KClass

/**
 * The IronSource network. An entry's settings give the app key ("appKey") and a demand-only
 * instance id per ad type ("banner", "inter", "reward"); an entry with "levelPlay": true bids
 * with the LevelPlay mediation of the app key instead.
 */
internal class IronSourceAdapter : MediationNetwork("IronSource"), InitializationListener {

    /**
     * One manager serves every demand-only interstitial and rewarded agent, so agents are created
     * through it rather than directly.
     */
    private val demandOnly = DemandOnlyAdManager()

    override fun getNetworkClass(): KClass<*> = IronSource::class

    override fun getVersionAndVerify(): String = IronSourceUtils.getSDKVersion()

    override fun prepareSettings(data: MediationRequestData) {
        // The first entry with a non-empty "appKey" sets it; later entries never replace it.
        if (appID.isEmpty()) appID = data.parseSettings().optString("appKey")
    }

    override fun initMain() {
        // The SDK has one listener per demand-only format: the manager routes by instance id.
        IronSource.setISDemandOnlyInterstitialListener(demandOnly)
        IronSource.setISDemandOnlyRewardedVideoListener(demandOnly)
        contextService.application.registerActivityLifecycleCallbacks(IronSourceLifecycleCallbacks())
        IronSource.init(contextService.context, appID, this)
    }

    /**
     * Only success is reported from here: this listener has no failure callback, so
     * onInitialized(false, ...) is never sent by this class.
     */
    override fun onInitializationComplete() {
        onInitialized(true, "")
    }

    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner =
        IronSourceDemandOnlyBanner(instanceId(request, "banner"))

    /**
     * Type codes passed to createAgent follow the bidding codes: 2 for interstitial, 4 for
     * rewarded.
     */
    override fun initInterstitial(data: MediationRequestData): MediationAd =
        demandOnly.createAgent(2, instanceId(data, "inter"))

    override fun initRewarded(data: MediationRequestData): MediationAd =
        demandOnly.createAgent(4, instanceId(data, "reward"))

    /**
     * No bid unless the entry's settings set "levelPlay" to true; a missing key reads as false, so
     * the entry stays demand-only.
     */
    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest? =
        if (data.parseSettings().optBoolean("levelPlay")) IronSourceBidding(type, data) else null

    /**
     * A missing key gives an empty instance id rather than null.
     */
    private fun instanceId(data: MediationRequestData, type: String): String =
        data.parseSettings().optString(type)
}
