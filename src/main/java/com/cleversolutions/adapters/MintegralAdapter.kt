package com.cleversolutions.adapters

import com.cleversolutions.adapters.mintegral.MintegralBidRequest
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import kotlin.reflect.KClass

/**
 * The Mintegral network, bidding only. An entry's settings give "appId" and "appKey" and, per ad
 * type ("banner", "native", "inter", "reward"), the placement id "<type>_pid" and unit id
 * "<type>_uid". Inline banners bid for a native ad shown in a NativeAdView2 of that size.
 */
internal class MintegralAdapter : MediationNetwork("Mintegral"), SDKInitStatusListener {

    /**
     * Like appID, set once from the first entry that has it; later entries do not overwrite it.
     */
    private var appKey = ""

    override fun getAdapterVersion(): String = "16.4.61"

    override fun getNetworkClass(): KClass<*> = MBridgeSDK::class

    override fun prepareSettings(data: MediationRequestData) {
        val settings = data.parseSettings()
        if (appID.isEmpty()) appID = settings.optString("appId")
        if (appKey.isEmpty()) appKey = settings.optString("appKey")
    }

    override fun initMain() {
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        sdk.init(sdk.getMBConfigurationMap(appID, appKey), contextService.context, this)
    }

    override fun onInitSuccess() {
        onInitialized(true, "")
    }

    /**
     * A null error message is reported as an empty string.
     */
    override fun onInitFail(error: String?) {
        onInitialized(false, error ?: "")
    }

    /**
     * Type 1 with a size whose mode is not 3 bids as a banner of exactly that width and height.
     * Type 1 with no size or mode 3 bids as native. Type 2 is inter, and every other type falls to
     * reward.
     */
    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest {
        val bannerSize = if (type == 1 && size != null && size.mode != 3)
            BannerSize(BannerSize.DEV_SET_TYPE, size.width, size.height) else null
        val key = when (type) {
            1 -> if (bannerSize == null) "native" else "banner"
            2 -> "inter"
            else -> "reward"
        }
        val settings = data.parseSettings()
        // Keys are built from the type, for example "banner_pid" and "banner_uid"; missing keys
        // read as empty ids.
        val ids = MBridgeIds(settings.optString(key + "_pid"), settings.optString(key + "_uid"))
        return MintegralBidRequest(type, data, ids, bannerSize)
    }
}
