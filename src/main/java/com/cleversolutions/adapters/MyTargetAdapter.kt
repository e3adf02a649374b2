package com.cleversolutions.adapters

import com.cleversolutions.adapters.mytarget.MyTargetBannerAd
import com.cleversolutions.adapters.mytarget.MyTargetBidRequest
import com.cleversolutions.adapters.mytarget.MyTargetInterstitialAd
import com.cleversolutions.adapters.mytarget.MyTargetRewardedAd
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.my.target.ads.MyTargetView
import kotlin.reflect.KClass

/**
 * The myTarget network (its SDK initializes itself). An entry's settings give the slot id per ad
 * type ("banner", "inter", "reward"), the app id ("appId") and the SSP id ("sspId"). With an SSP id
 * the network bids and its ads load by bid; without one its slots load in the waterfall.
 */
internal class MyTargetAdapter : MediationNetwork("myTarget") {

    /**
     * Set from the first entry with a non-empty "sspId". While it stays empty, initBidding returns
     * null and only waterfall slots load.
     */
    var sspId = ""

    override fun getNetworkClass(): KClass<*> = MyTargetView::class

    override fun prepareSettings(data: MediationRequestData) {
        val settings = data.parseSettings()
        if (appID.isEmpty()) appID = settings.optString("appId")
        if (sspId.isEmpty()) sspId = settings.optString("sspId")
    }

    /**
     * Slot types use the bidding codes 1 banner, 2 inter, 4 reward, so waterfall and bids read the
     * same settings keys.
     */
    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner =
        MyTargetBannerAd(slotId(request, 1), null)

    override fun initInterstitial(data: MediationRequestData): MediationAd =
        MyTargetInterstitialAd(slotId(data, 2), null)

    override fun initRewarded(data: MediationRequestData): MediationAd =
        MyTargetRewardedAd(slotId(data, 4), null)

    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest? =
        if (sspId.isEmpty()) null else MyTargetBidRequest(type, data, slotId(data, type), size, this)

    /**
     * Slot ids are numbers; a missing or non-numeric value reads as 0.
     */
    private fun slotId(data: MediationRequestData, type: Int): Int =
        data.parseSettings().optInt(settingsKey(type))
}
