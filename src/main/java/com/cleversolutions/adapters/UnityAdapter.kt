/*
 * Initializes Unity Ads with the game id from the entry settings and the global test mode, reports
 * the init listener's outcome to the base network, and builds banner, interstitial and rewarded
 * ads from placement ids. placementId reads the id for a type key from the settings at request
 * time, so each request sees its own entry's placement.
 */
package com.cleversolutions.adapters

import com.cleversolutions.adapters.unity.UnityBannerAdapter
import com.cleversolutions.adapters.unity.UnityInterstitialAdapter
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.services.ServiceLocator
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import kotlin.reflect.KClass

/**
 * The Unity Ads network. An entry's settings give the game id ("gameId") and a placement id per
 * ad type ("banner", "inter", "reward"); a rewarded placement rewards when the ad completes.
 */
internal class UnityAdapter : MediationNetwork("Unity"), IUnityAdsInitializationListener {

    override fun getNetworkClass(): KClass<*> = UnityAds::class

    override fun getVersionAndVerify(): String = UnityAds.getVersion()

    override fun prepareSettings(data: MediationRequestData) {
        // Set only while appID is empty; a later entry with another game id does not change it.
        if (appID.isEmpty()) appID = data.parseSettings().optString("gameId")
    }

    override fun initMain() {
        // testMode is compared with true, so a null mode counts as off.
        UnityAds.initialize(contextService.context, appID, ServiceLocator.testMode == true, this)
    }

    override fun onInitializationComplete() {
        onInitialized(true, "")
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        // Either value may be null and is then printed as the text null.
        onInitialized(false, "$error $message")
    }

    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner =
        UnityBannerAdapter(placementId(request, "banner"))

    override fun initInterstitial(data: MediationRequestData): MediationAd =
        UnityInterstitialAdapter(placementId(data, "inter"))

    override fun initRewarded(data: MediationRequestData): MediationAd =
        UnityInterstitialAdapter(placementId(data, "reward"))

    private fun placementId(data: MediationRequestData, type: String): String =
        data.parseSettings().optString(type)
}
