/*
 * Adapts the InMobi SDK to the mediation base class: the account id from an entry becomes appID,
 * and initMain starts the SDK with it and a consent object. The SDK's completion callback then
 * settles initialization. Ad agents and bidders are built per request with a numeric placement id
 * read under the key for type code 1, 2 or 4.
 */
package com.cleversolutions.adapters

import com.cleversolutions.adapters.inmobi.InMobiBannerAgent
import com.cleversolutions.adapters.inmobi.InMobiBidder
import com.cleversolutions.adapters.inmobi.InMobiInterstitialAgent
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * The InMobi network. An entry's settings give the account id ("accountId") and a placement id
 * per ad type ("banner", "inter", "reward"); a missing placement id reads as 0.
 */
internal class InMobiAdapter : MediationNetwork("InMobi"), SdkInitializationListener {

    override fun getNetworkClass(): KClass<*> = InMobiSdk::class

    override fun getVersionAndVerify(): String = InMobiSdk.getVersion()

    override fun prepareSettings(data: MediationRequestData) {
        // Filled only while empty, so the first entry with an account id keeps it.
        if (appID.isEmpty()) appID = data.parseSettings().optString("accountId")
    }

    override fun initMain() {
        val consent = JSONObject()
        // The GDPR key is added only when the privacy settings give a non-null value for this
        // network; otherwise an empty object is sent.
        privacySettings.getGdprConsent(net)?.let { consent.put("gdpr_consent_available", it) }
        InMobiSdk.init(contextService.context, appID, consent, this)
    }

    override fun onInitializationComplete(error: Error?) {
        // Success exactly when no error came back; the error's message, or an empty one, goes
        // along.
        onInitialized(error == null, error?.message ?: "")
    }

    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner =
        InMobiBannerAgent(placementId(request, 1), null)

    override fun initInterstitial(data: MediationRequestData): MediationAd =
        InMobiInterstitialAgent(placementId(data, 2), null)

    override fun initRewarded(data: MediationRequestData): MediationAd =
        InMobiInterstitialAgent(placementId(data, 4), null)

    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest =
        InMobiBidder(type, data, placementId(data, type))

    private fun placementId(data: MediationRequestData, type: Int): Long =
        data.parseSettings().optLong(settingsKey(type))
}
