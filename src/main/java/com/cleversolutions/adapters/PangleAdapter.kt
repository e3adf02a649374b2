package com.cleversolutions.adapters

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.cleversolutions.adapters.pangle.PangleBiddingAgent
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import kotlin.reflect.KClass

/**
 * The Pangle network, bidding only: each bid loads its ad and bids the price the ad reports. An
 * entry's settings give the app id ("appId") and a slot id per ad type ("banner", "inter",
 * "reward").
 */
internal class PangleAdapter : MediationNetwork("Pangle"), PAGSdk.PAGInitCallback {

    override fun getNetworkClass(): KClass<*> = PAGSdk::class

    override fun getVersionAndVerify(): String = PAGSdk.getSDKVersion()

    override fun prepareSettings(data: MediationRequestData) {
        // The first entry with a non-empty "appId" sets it; later entries do not replace it.
        if (appID.isEmpty()) appID = data.parseSettings().optString("appId")
    }

    override fun initMain() {
        PAGSdk.init(contextService.context, PAGConfig.Builder().appId(appID).build(), this)
    }

    override fun success() {
        onInitialized(true, "")
    }

    override fun fail(code: Int, message: String?) {
        // Either part may print as text: message "timeout" with code 4000 gives "timeout Code:
        // 4000", and a null message prints as "null".
        onInitialized(false, "$message Code: $code")
    }

    /**
     * The slot key comes from settingsKey: 1 banner, 2 inter, any other type reward.
     */
    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest =
        PangleBiddingAgent(type, data, data.parseSettings().optString(settingsKey(type)))
}
