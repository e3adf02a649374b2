/*
 * Loads and shows one AdMob rewarded ad. loadAd stores the ad from the SDK callback in rewardedAd
 * and then reports success, while load errors go to AdapterHelpers.onAdMobLoadFailed. show
 * attaches the shared callback for screen and paid events and passes this agent as the reward
 * listener, so earned rewards return through onUserEarnedReward. isReady, show and getCreativeId
 * all depend on rewardedAd, which destroy clears.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.mediation.AdapterHelpers
import com.cleversolutions.internal.services.ServiceLocator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdMobRewardedAgent(
    private val adUnit: String,
    private val requestBuilder: AdRequest.Builder
) : MediationAd(), OnUserEarnedRewardListener {

    private var rewardedAd: RewardedAd? = null
    /**
     * A single callback instance handles both full-screen events and paid events for every show.
     */
    private val callback = AdMobFullScreenCallback(this)

    init {
        // The SDK reports the paid revenue after the show: that report is the impression.
        skipImpression = true
        autoLoad = true
    }

    override fun getCreativeId(): String? {
        return rewardedAd?.responseInfo?.responseId
    }

    override fun getSdkVersion() = "22.1.0"

    override fun loadAd() {
        // Loads with the application rather than an activity.
        val application = ServiceLocator.contextService.application
        RewardedAd.load(application, adUnit, requestBuilder.build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The ad is stored before onAdLoaded runs, so isReady already sees it.
                rewardedAd = ad
                this@AdMobRewardedAgent.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                AdapterHelpers.onAdMobLoadFailed(this@AdMobRewardedAgent, error)
            }
        })
    }

    override fun load() = requestMainThread()

    override fun isReady(): Boolean {
        return super.isReady() && rewardedAd != null
    }

    override fun show() {
        // run returns Unit when an ad exists, so the elvis branch fires only when no ad is loaded.
        rewardedAd?.run {
            fullScreenContentCallback = callback
            onPaidEventListener = callback
            show(activity, this@AdMobRewardedAgent)
        } ?: onShowFailed("Ad not ready")
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        onAdRewarded()
    }

    override fun destroy() {
        // The callback is detached before the reference is dropped, so the SDK ad no longer points
        // back at this agent.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        super.destroy()
    }
}
