/*
 * Adapts Google Mobile Ads to the mediation base class: initMain starts the SDK with this adapter
 * as its completion listener. Each ad request gets an agent built from the ad unit its entry's
 * settings name and a fresh request builder. The adapter version is reported as a fixed string.
 */
package com.cleversolutions.adapters

import com.cleversolutions.adapters.admob.AdMobBannerAgent
import com.cleversolutions.adapters.admob.AdMobInterstitialAgent
import com.cleversolutions.adapters.admob.AdMobNativeAgent
import com.cleversolutions.adapters.admob.AdMobRewardedAgent
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.reflect.KClass

/**
 * The Google Mobile Ads network. An entry's settings give the ad unit id per ad type
 * ("banner_AdUnit", "inter_AdUnit", "reward_AdUnit"); a missing one reads as empty. An entry with
 * a "native_AdUnit" and no banner one shows native ads in the banner place.
 */
internal class AdMobAdapter : MediationNetwork("AdMob"), OnInitializationCompleteListener {

    override fun getAdapterVersion(): String = "22.1.0"

    override fun getNetworkClass(): KClass<*> = MobileAds::class

    override fun initMain() {
        MobileAds.initialize(contextService.context, this)
    }

    /**
     * Completion always counts as success, with an empty message.
     */
    override fun onInitializationComplete(status: InitializationStatus) {
        onInitialized(true, "")
    }

    /**
     * E.g. an empty banner unit with a native unit set gives the native agent; both set, or both
     * empty, gives the banner agent, which in the latter case gets an empty ad unit.
     */
    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner {
        val banner = adUnit(request, "banner")
        val native = adUnit(request, "native")
        return if (banner.isEmpty() && native.isNotEmpty()) AdMobNativeAgent(native, AdRequest.Builder())
        else AdMobBannerAgent(banner, AdRequest.Builder())
    }

    override fun initInterstitial(data: MediationRequestData): MediationAd =
        AdMobInterstitialAgent(adUnit(data, "inter"), AdRequest.Builder())

    override fun initRewarded(data: MediationRequestData): MediationAd =
        AdMobRewardedAgent(adUnit(data, "reward"), AdRequest.Builder())

    /**
     * The key joins the type and a suffix, so "inter" reads "inter_AdUnit".
     */
    private fun adUnit(data: MediationRequestData, type: String): String =
        data.parseSettings().optString(type + "_AdUnit")
}
