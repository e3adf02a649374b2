/*
 * Loads and shows a Yandex rewarded ad through the mediation base class. load posts loadAd to the
 * main thread, which replaces any earlier ad and listens to the new one. show plays the ad only
 * once it has loaded. The SDK reward callback maps to onAdRewarded and dismissal maps to
 * onAdClosed. Failures and impressions go to the shared Yandex helpers, and destroy releases the
 * held ad.
 */
package com.cleversolutions.adapters.yandex

import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.services.ServiceLocator
import com.cleversolutions.internal.mediation.AdapterHelpers
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

class YandexRewardedAd(private val adUnitId: String) : MediationAd(),
        RewardedAdEventListener {

    private var rewardedAd: RewardedAd? = null

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        pauseOnBackground = true
    }

    override fun releaseAd(ad: Any?) {
        if (ad is RewardedAd) ad.destroy()
    }

    override fun loadAd() {
        // Uses the service context, not an activity.
        val context = ServiceLocator.contextService
        // Each load replaces the previous ad, which is destroyed before the new one is built.
        destroyAd(rewardedAd)
        val rewarded = RewardedAd(context.context)
        rewarded.setAdUnitId(adUnitId)
        // The listener is set before loadAd so that load events and the reward reach this object.
        rewarded.setRewardedAdEventListener(this)
        rewarded.loadAd(AdapterHelpers.createYandexRequest(this))
        rewardedAd = rewarded
    }

    override fun supportsBidding() = false

    override fun load() = requestMainThread()

    override fun show() {
        val ad = rewardedAd
        // An ad that exists but has not finished loading also fails with "Ad not ready".
        if (ad != null && ad.isLoaded) ad.show()
        else onShowFailed("Ad not ready")
    }

    /**
     * Checks only that an ad object exists, not that it has loaded; show makes that check.
     */
    override fun isReady() = super.isReady() && rewardedAd != null

    override fun getAdUnitId() = adUnitId

    override fun getSdkVersion() = MobileAds.getLibraryVersion()

    override fun onAdDismissed() = onAdClosed()

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // The failed ad is destroyed and dropped, which also makes isReady return false.
        destroyAd(rewardedAd)
        rewardedAd = null
        AdapterHelpers.onYandexLoadFailed(this, adRequestError)
    }

    /**
     * Leaving and returning to the app are ignored.
     */
    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(data: ImpressionData?) = AdapterHelpers.onYandexImpression(this, data)

    /**
     * The reward's values are not passed on; only the fact that a reward was earned is reported.
     */
    override fun onRewarded(reward: Reward) {
        onAdRewarded()
    }

    override fun destroy() {
        super.destroy()
        destroyAd(rewardedAd)
        rewardedAd = null
    }
}
