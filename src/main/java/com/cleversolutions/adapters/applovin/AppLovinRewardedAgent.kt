package com.cleversolutions.adapters.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

internal class AppLovinRewardedAgent(unit: AppLovinBidAgent) : MaxFullscreenBase(unit),
    MaxRewardedAdListener {

    private var rewardedAd: MaxRewardedAd? = null

    override fun isReady(): Boolean {
        return super.isReady() && rewardedAd != null
    }

    override fun load() {
        // getInstance may return an instance shared per ad unit, so the listeners are reassigned
        // to this agent on every load.
        val ad = MaxRewardedAd.getInstance(unit.adUnitId, unit.adapter.sdk, getActivity())
        ad.setListener(this)
        ad.setRevenueListener(this)
        rewardedAd = ad
        unit.resetInternalProperty()
        ad.loadAd()
    }

    override fun show() {
        val ad = rewardedAd
        if (ad != null && ad.isReady) {
            // The activity was captured at load and is refreshed here so the ad shows on the
            // current activity.
            MaxRewardedAd.updateActivity(getActivity())
            ad.showAd()
        } else onShowFailed("Ad not ready")
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {}
    /**
     * Only the reward is forwarded; video start and completion are ignored.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        onAdRewarded()
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {}
}
