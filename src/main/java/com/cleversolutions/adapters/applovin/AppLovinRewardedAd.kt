/*
 * Wraps a classic AppLovin rewarded ad. loadAd creates a fresh incentivized interstitial and
 * preloads it. show plays it with this object as the reward, display and click listener, and the
 * reward is granted only when the SDK verifies it.
 */
package com.cleversolutions.adapters.applovin

import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.mediation.MediationAd

internal class AppLovinRewardedAd(val zoneId: String, val sdk: AppLovinSdk)
    : MediationAd(), AppLovinAdLoadListener, AppLovinAdDisplayListener,
    AppLovinAdClickListener, AppLovinAdRewardListener {

    private var rewardedInterstitial: AppLovinIncentivizedInterstitial? = null
    private var adId = zoneId

    override fun isReady() = super.isReady() && rewardedInterstitial != null

    override fun getSdkVersion() = AppLovinSdk.VERSION

    override fun loadAd() {
        (if (zoneId.isEmpty()) AppLovinIncentivizedInterstitial.create(
            sdk
        ) else AppLovinIncentivizedInterstitial.create(zoneId, sdk))
            .apply { rewardedInterstitial = this }
            .preload(this)
    }

    override fun show() {
        val rewardedInterstitial = rewardedInterstitial
        // Shows only when the SDK reports the ad ready; otherwise the show fails with "Ad not
        // ready" without calling the SDK.
        if (rewardedInterstitial != null && rewardedInterstitial.isAdReadyToDisplay) {
            // The null argument leaves video playback events unhandled.
            rewardedInterstitial.show(context, this, null, this, this)
        } else {
            onShowFailed("Ad not ready")
        }
    }

    override fun destroy() {
        super.destroy()
        rewardedInterstitial = null
    }

    override fun failedToReceiveAd(code: Int) {
        reportError(code)
    }

    override fun getCreativeId() = adId

    override fun adReceived(ad: AppLovinAd) {
        onAdLoaded()
    }

    override fun adDisplayed(ad: AppLovinAd?) {
        // The creative id is taken at display time and falls back to the zone id when the ad is
        // null.
        adId = ad?.adIdNumber?.toString() ?: zoneId
        onAdShown()
    }

    override fun adHidden(ad: AppLovinAd) {
        onAdClosed()
    }

    override fun adClicked(ad: AppLovinAd) {
        onAdClicked()
    }

    /**
     * Over quota, rejected rewards and failed validation give no reward and no callback.
     */
    override fun userOverQuota(ad: AppLovinAd, response: Map<String, String>) {}
    override fun userRewardRejected(ad: AppLovinAd, response: Map<String, String>) {}

    override fun userRewardVerified(ad: AppLovinAd, response: Map<String, String>) {
        onAdRewarded()
    }

    override fun validationRequestFailed(ad: AppLovinAd, responseCode: Int) {}
}
