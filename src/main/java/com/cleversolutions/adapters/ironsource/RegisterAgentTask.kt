/*
 * When run, stores the agent in its owner's interstitial map for ad type 2, or else in the
 * rewarded map. DemandOnlyAdManager.createAgent posts it to the main thread.
 */
package com.cleversolutions.adapters.ironsource

import com.cleversolutions.ads.mediation.MediationAd

class RegisterAgentTask(
    val adType: Int,
    val owner: DemandOnlyAdManager,
    val adId: String,
    val agent: MediationAd
) : Runnable {

    override fun run() {
        if (adType == 2)
            owner.interstitialAgents[adId] = agent
        else
            owner.rewardedAgents[adId] = agent
    }
}
