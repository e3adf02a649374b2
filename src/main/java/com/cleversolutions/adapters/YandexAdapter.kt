/*
 * Starts the Yandex Mobile Ads SDK and builds banner, interstitial and rewarded ads from the ad
 * unit id stored under each type's key in the entry settings. No app id is read, so
 * prepareSettings keeps the base behaviour. Only the completion callback is handled, so this
 * adapter never reports a failed init itself.
 */
package com.cleversolutions.adapters

import com.cleversolutions.adapters.yandex.YandexBannerAd
import com.cleversolutions.adapters.yandex.YandexInterstitialAd
import com.cleversolutions.adapters.yandex.YandexRewardedAd
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds
import kotlin.reflect.KClass

/**
 * The Yandex Mobile Ads network, waterfall only. An entry's settings give the ad unit id per ad
 * type ("banner", "inter", "reward"); a missing one reads as empty.
 */
internal class YandexAdapter : MediationNetwork("Yandex"), InitializationListener {

    override fun getNetworkClass(): KClass<*> = MobileAds::class

    override fun getVersionAndVerify(): String = MobileAds.getLibraryVersion()

    /**
     * Takes only the context: no id is passed to the SDK.
     */
    override fun initMain() {
        MobileAds.initialize(contextService.context, this)
    }

    override fun onInitializationCompleted() {
        onInitialized(true, "")
    }

    /**
     * The bannerSize is not passed on; only the unit id reaches the banner ad.
     */
    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner =
        YandexBannerAd(request.parseSettings().optString("banner"))

    override fun initInterstitial(data: MediationRequestData): MediationAd =
        YandexInterstitialAd(data.parseSettings().optString("inter"))

    override fun initRewarded(data: MediationRequestData): MediationAd =
        YandexRewardedAd(data.parseSettings().optString("reward"))
}
