/*
 * Loads and shows a Pangle rewarded ad, forwarding shown, dismissed and reward events to the
 * mediation base. A non-null load callback stores the ad. That stored ad then drives readiness,
 * show, the creative id and the PangleAdProvider properties used for bidding. Load errors go
 * through the shared reportError mapping. Reward failure callbacks are received but not forwarded.
 */
package com.cleversolutions.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.cleversolutions.ads.mediation.MediationAd

internal class PangleRewardedAgent constructor(private val slotId: String) : MediationAd(),
    PAGRewardedAdLoadListener,
    PAGRewardedAdInteractionListener, PangleAdProvider {

    private var rewardedAd: PAGRewardedAd? = null

    override fun loadAd() {
        val request = PAGRewardedRequest()
        PAGRewardedAd.loadAd(slotId, request, this)
    }

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        // A success callback without an instance becomes a load failure with code 0.
        if (ad == null)
            onAdFailedToLoad(0, "Loaded but instance is lost", -1.0f)
        else {
            rewardedAd = ad
            onAdLoaded()
        }
    }

    override fun onError(
        code: Int,
        message: String?
    ) {
        reportError(code, message)
    }

    override fun onAdShowed() {
        onAdShown()
    }

    override fun onAdDismissed() {
        onAdClosed()
    }

    /**
     * The reward item is not inspected; every earned reward callback triggers onAdRewarded.
     */
    override fun onUserEarnedReward(reward: PAGRewardItem?) {
        onAdRewarded()
    }

    override fun onUserEarnedRewardFail(
        errorCode: Int,
        errorMessage: String?
    ) {
        // Event reward fail
    }

    override fun isReady(): Boolean {
        // Readiness also requires a stored ad on top of the base state.
        return super.isReady() && rewardedAd != null
    }

    override val ad: PangleAd?
        get() = rewardedAd

    override val bidding: PAGClientBidding?
        get() = rewardedAd

    override fun getCreativeId(): String? {
        // Gives null when no ad is stored, the entry is absent, or it is not a String.
        val tagId = rewardedAd?.mediaExtraInfo?.get("tag_id")
        return tagId as? String
    }

    override fun getSdkVersion(): String = PAGSdk.getSDKVersion()

    override fun show() {
        val ad = rewardedAd
        // With no stored ad the show fails immediately and the SDK is not called.
        if (ad == null) {
            onShowFailed("Ad not ready")
            return
        }
        // The listener is attached right before showing, so show, dismiss and reward callbacks
        // reach this agent.
        ad.setAdInteractionListener(this)
        ad.show(activity)
    }
}
