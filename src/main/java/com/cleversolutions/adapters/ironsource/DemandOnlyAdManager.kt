/*
 * Routes IronSource demand-only interstitial and rewarded callbacks, which arrive keyed by
 * instance id, to the MediationAd agent created for that id. createAgent builds an interstitial
 * agent for ad type 2 and a rewarded agent for any other type, then posts a RegisterAgentTask to
 * the main thread that stores the agent in the matching map. Each callback looks up its map and
 * forwards to the agent's lifecycle methods. A callback for an id with no registered agent is
 * dropped by the ?. lookup.
 */
package com.cleversolutions.adapters.ironsource

import android.app.Activity
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.basement.Basement
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.utils.IronSourceUtils

class DemandOnlyAdManager : ISDemandOnlyInterstitialListener,
    ISDemandOnlyRewardedVideoListener {

    /**
     * Keyed by instance id, filled by RegisterAgentTask and read by the interstitial callbacks. A
     * later agent for the same id replaces the earlier one.
     */
    val interstitialAgents: HashMap<String?, MediationAd> = HashMap()
    val rewardedAgents: HashMap<String?, MediationAd> = HashMap()

    fun createAgent(adType: Int, adId: String): MediationAd {
        val agent: MediationAd = if (adType == 2)
            DemandOnlyInterstitialAgent(adId)
        else
            DemandOnlyRewardedAgent(adId)
        // Registration is deferred to the main thread, so the agent is returned before it is in
        // the map. A callback for this id that is handled before the task runs finds no agent.
        Basement.postMain(RegisterAgentTask(adType, this, adId, agent))
        return agent
    }

    override fun onInterstitialAdReady(instanceId: String?) {
        interstitialAgents[instanceId]?.onAdLoaded()
    }

    /**
     * The raw, possibly null, SDK error is passed on to IronSourceHelpers.reportLoadError.
     */
    override fun onInterstitialAdLoadFailed(instanceId: String?, ironSourceError: IronSourceError?) {
        interstitialAgents[instanceId]?.let { IronSourceHelpers.reportLoadError(it, ironSourceError) }
    }

    /**
     * A null error, or one with no message, is reported as "Empty error".
     */
    override fun onInterstitialAdShowFailed(instanceId: String?, ironSourceError: IronSourceError?) {
        interstitialAgents[instanceId]?.onShowFailed(
            ironSourceError?.errorMessage
                ?: "Empty error"
        )
    }

    /**
     * The SDK's opened event is what counts as the agent being shown.
     */
    override fun onInterstitialAdOpened(instanceId: String?) {
        interstitialAgents[instanceId]?.onAdShown()
    }

    override fun onInterstitialAdClicked(instanceId: String?) {
        interstitialAgents[instanceId]?.onAdClicked()
    }

    override fun onInterstitialAdClosed(instanceId: String?) {
        interstitialAgents[instanceId]?.onAdClosed()
    }

    override fun onRewardedVideoAdOpened(instanceId: String?) {
        rewardedAgents[instanceId]?.onAdShown()
    }

    override fun onRewardedVideoAdClosed(instanceId: String?) {
        rewardedAgents[instanceId]?.onAdClosed()
    }

    override fun onRewardedVideoAdLoadSuccess(instanceId: String?) {
        rewardedAgents[instanceId]?.onAdLoaded()
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String?, ironSourceError: IronSourceError?) {
        rewardedAgents[instanceId]?.let { IronSourceHelpers.reportLoadError(it, ironSourceError) }
    }

    override fun onRewardedVideoAdRewarded(instanceId: String?) {
        rewardedAgents[instanceId]?.onAdRewarded()
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String?, ironSourceError: IronSourceError?) {
        rewardedAgents[instanceId]?.onShowFailed(
            ironSourceError?.errorMessage
                ?: "Empty error"
        )
    }

    override fun onRewardedVideoAdClicked(instanceId: String?) {
        rewardedAgents[instanceId]?.onAdClicked()
    }

    /**
     * Interstitial agent for one demand-only instance. It reports the instance id as its creative
     * id and returns false from isCacheable.
     */
    class DemandOnlyInterstitialAgent(val instanceId: String) : MediationAd() {

        override fun isCacheable(): Boolean = false

        override fun getCreativeId(): String = instanceId
        override fun getSdkVersion(): String = IronSourceUtils.getSDKVersion()

        /**
         * If the SDK already has a ready ad for this instance, load completes at once with no SDK
         * request. Otherwise the result arrives later through the manager's onInterstitialAdReady
         * or onInterstitialAdLoadFailed.
         */
        override fun load() {
            if (IronSource.isISDemandOnlyInterstitialReady(instanceId)) {
                onAdLoaded()
            } else {
                IronSource.loadISDemandOnlyInterstitial(activity, instanceId)
            }
        }

        override fun show() {
            if (IronSource.isISDemandOnlyInterstitialReady(instanceId)) {
                // A context that is an Activity is handed to the SDK's ContextProvider before
                // showing. A non-Activity context is skipped, and the show goes ahead anyway.
                val activity = context as? Activity
                if (activity != null) {
                    ContextProvider.getInstance()
                        .updateActivity(activity)
                }
                IronSource.showISDemandOnlyInterstitial(instanceId)
            } else {
                // The not-ready case is reported at once, without calling the SDK.
                onShowFailed("Ad Not Ready")
            }
        }
    }

    /**
     * Rewarded counterpart of the interstitial agent. It checks readiness with
     * isISDemandOnlyRewardedVideoAvailable, and its results come back through the manager's
     * onRewardedVideo callbacks.
     */
    class DemandOnlyRewardedAgent(val instanceId: String) : MediationAd() {

        override fun isCacheable(): Boolean = false

        override fun getCreativeId(): String = instanceId
        override fun getSdkVersion(): String = IronSourceUtils.getSDKVersion()

        override fun load() {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
                onAdLoaded()
            } else {
                IronSource.loadISDemandOnlyRewardedVideo(activity, instanceId)
            }
        }

        override fun show() {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
                val activity = context as? Activity
                if (activity != null) {
                    ContextProvider.getInstance()
                        .updateActivity(activity)
                }
                IronSource.showISDemandOnlyRewardedVideo(instanceId)
            } else {
                onShowFailed("Ad Not Ready")
            }
        }
    }
}
