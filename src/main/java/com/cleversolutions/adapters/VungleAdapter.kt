/*
 * Initializes Vungle with the app id from the entry settings and serves only bids. Each bid
 * request gets its placement through settingsKey and this adapter itself, from which it can read
 * the publisher and endpoint ids. Those ids come from the settings saved by the most recent
 * prepareSettings call.
 */
package com.cleversolutions.adapters

import com.cleversolutions.adapters.vungle.VungleBidRequest
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * The Vungle network, bidding only. An entry's settings give the app id ("appId"), the publisher
 * id ("publisherId"), the bid endpoint id ("endPointId") and a placement id per ad type
 * ("banner", "inter", "reward").
 */
internal class VungleAdapter : MediationNetwork("Vungle"), InitCallback {
    /**
     * Replaced on every prepareSettings call and empty until the first.
     */
    private var settings = JSONObject()

    override fun getNetworkClass(): KClass<*> = Vungle::class

    override fun getRequiredVersion(): String = "6.12.1"

    fun getPublisherId(): String = settings.optString("publisherId")

    fun getEndPointId(): String = settings.optString("endPointId")

    override fun prepareSettings(data: MediationRequestData) {
        // Saved before the app id check, so the getters follow the newest entry even when appID is
        // kept.
        settings = data.parseSettings()
        if (appID.isEmpty()) appID = settings.optString("appId")
    }

    override fun initMain() {
        Vungle.init(appID, contextService.context, this)
    }

    override fun onSuccess() {
        onInitialized(true, "")
    }

    override fun onError(error: VungleException?) {
        // A null error, or one without a message, is reported as Unknown error.
        onInitialized(false, error?.localizedMessage ?: "Unknown error")
    }

    override fun onAutoCacheAdAvailable(placementId: String?) {
    }

    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest =
        VungleBidRequest(type, data, data.parseSettings().optString(settingsKey(type)), this)
}
