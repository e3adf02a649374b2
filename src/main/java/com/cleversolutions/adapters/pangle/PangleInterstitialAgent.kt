/*
 * Loads a Pangle interstitial, keeps it, and shows it on request while forwarding shown and
 * dismissed events to the mediation base. loadAd starts the SDK load, and onAdLoaded or onError
 * then settles the result. show uses the stored ad together with the agent's activity. The stored
 * ad also drives readiness, the creative id and the PangleAdProvider properties used for bidding.
 */
package com.cleversolutions.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.cleversolutions.ads.mediation.MediationAd

internal class PangleInterstitialAgent(
    private val slotId: String
) : MediationAd(), PAGInterstitialAdLoadListener,
    PAGInterstitialAdInteractionListener, PangleAdProvider {

    private var interstitialAd: PAGInterstitialAd? = null

    override fun loadAd() {
        val request = PAGInterstitialRequest()
        PAGInterstitialAd.loadAd(slotId, request, this)
    }

    override fun onAdLoaded(ad: PAGInterstitialAd?) {
        // A success callback without an instance is reported as a load failure with code 0.
        if (ad == null) {
            onAdFailedToLoad(0, "Loaded but instance is lost", -1.0f)
        } else {
            interstitialAd = ad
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

    override fun isReady(): Boolean {
        // Readiness also requires a stored ad, so a base ready state alone is not enough.
        return super.isReady() && interstitialAd != null
    }

    override val ad: PangleAd?
        get() = interstitialAd

    override val bidding: PAGClientBidding?
        get() = interstitialAd

    override fun getCreativeId(): String? {
        return interstitialAd?.mediaExtraInfo?.get("tag_id") as? String
    }

    override fun getSdkVersion(): String = PAGSdk.getSDKVersion()

    override fun show() {
        val ad = interstitialAd
        // With no stored ad the show fails at once and the SDK is not called.
        if (ad == null) {
            onShowFailed("Ad not ready")
            return
        }
        // The listener is attached just before showing, so the SDK's show and dismiss callbacks
        // reach onAdShown and onAdClosed.
        ad.setAdInteractionListener(this)
        ad.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // Dropping the reference makes isReady false and the bidding properties null.
        interstitialAd = null
    }
}
