/*
 * Adapts the AdColony SDK to the mediation base class: settings read from an entry fill the
 * app-wide ids, initMain configures the SDK with them, and each ad type gets an agent for the zone
 * id its settings name. Banner, interstitial and rewarded requests look up that zone with type
 * codes 1, 2 and 4.
 */
package com.cleversolutions.adapters

import com.adcolony.sdk.AdColony
import com.cleversolutions.adapters.adcolony.AdColonyBannerAgent
import com.cleversolutions.adapters.adcolony.AdColonyBidAgent
import com.cleversolutions.adapters.adcolony.AdColonyRewardedAgent
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import kotlin.reflect.KClass

/**
 * The AdColony network. An entry's settings give the app id ("appId"), the publisher id
 * ("publisherId"), the bid endpoint's SSP id ("sspId"; when set, the entry bids instead of
 * joining the waterfall) and a zone id per ad type ("banner", "inter", "reward").
 */
internal class AdColonyAdapter : MediationNetwork("AdColony") {
    var appPublisherId = ""
    var sspId = ""

    override fun getNetworkClass(): KClass<*> = AdColony::class

    override fun getVersionAndVerify(): String = AdColony.getSDKVersion()

    /**
     * Each id is taken only while it is still empty, so the first entry that supplies one keeps it
     * and later entries cannot change it.
     */
    override fun prepareSettings(data: MediationRequestData) {
        val settings = data.parseSettings()
        if (appID.isEmpty()) appID = settings.optString("appId")
        if (appPublisherId.isEmpty()) appPublisherId = settings.optString("publisherId")
        if (sspId.isEmpty()) sspId = settings.optString("sspId")
    }

    override fun initMain() {
        // The boolean returned by configure is passed on as the initialization result.
        onInitialized(AdColony.configure(contextService.application, appID), "Configure failed")
    }

    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner =
        AdColonyBannerAgent(zoneId(request, 1), null)

    override fun initInterstitial(data: MediationRequestData): MediationAd =
        AdColonyRewardedAgent(zoneId(data, 2), null, false)

    override fun initRewarded(data: MediationRequestData): MediationAd =
        AdColonyRewardedAgent(zoneId(data, 4), null, true)

    /**
     * No bid request without an SSP id; with one, the zone is looked up by the bid's own type
     * code.
     */
    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest? =
        if (sspId.isEmpty()) null else AdColonyBidAgent(type, data, zoneId(data, type), this, size)

    private fun zoneId(data: MediationRequestData, type: Int): String =
        data.parseSettings().optString(settingsKey(type))
}
