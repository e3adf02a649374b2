/*
 * Loads a Mintegral interstitial from the bid token in mbIds and maps its listener callbacks onto
 * MediationAd events. load() only calls requestMainThread(). loadAd() builds the handler,
 * registers this object as its listener and starts the bid load. The handler field gates both
 * isReady() and show(), and destroy() detaches the listener and drops the handler. Load success is
 * signalled by onResourceLoadSuccess, not by onLoadCampaignSuccess.
 */
package com.cleversolutions.adapters.mintegral

import com.cleversolutions.ads.mediation.MediationAd
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import biderrors.BidErrorMapper

internal class MintegralInterstitialAd(
    private val mbIds: MBridgeIds
) : MediationAd(), NewInterstitialListener {

    private var interstitialHandler: MBBidNewInterstitialHandler? = null

    override fun getSdkVersion(): String = "MAL_16.4.61"

    override fun getCreativeId(): String? = interstitialHandler?.requestId

    /**
     * Not ready until loadAd() has created the handler, whatever super.isReady() says.
     */
    override fun isReady(): Boolean = super.isReady() && interstitialHandler != null

    override fun loadAd() {
        val handler = MBBidNewInterstitialHandler(getActivity(), mbIds.placementId, mbIds.unitId)
        handler.setInterstitialVideoListener(this)
        handler.loadFromBid(mbIds.bidToken)
        interstitialHandler = handler
    }

    override fun load() {
        requestMainThread()
    }

    /**
     * Fails with "Ad not ready" in three cases: loadAd() has not run, destroy() has cleared the
     * handler, or the handler's bid is not ready.
     */
    override fun show() {
        val handler = interstitialHandler
        if (handler != null && handler.isBidReady) handler.showFromBid()
        else onShowFailed("Ad not ready")
    }

    override fun destroy() {
        super.destroy()
        interstitialHandler?.setInterstitialVideoListener(null)
        interstitialHandler = null
    }

    override fun onResourceLoadSuccess(id: MBridgeIds?) {
        onAdLoaded()
    }

    override fun onLoadCampaignSuccess(id: MBridgeIds?) {
    }

    override fun onResourceLoadFail(id: MBridgeIds?, message: String?) {
        val error = BidErrorMapper.toError(message)
        onAdFailedToLoad(error.code, error.message, -1f)
    }

    override fun onAdShow(id: MBridgeIds?) {
        onAdShown()
    }

    /**
     * The reward info is ignored, and every close is reported the same way.
     */
    override fun onAdClose(id: MBridgeIds?, reward: RewardInfo?) {
        onAdClosed()
    }

    override fun onShowFail(id: MBridgeIds?, message: String?) {
        // A null message is reported as "Internal".
        onShowFailed(message ?: "Internal")
    }

    override fun onAdClicked(id: MBridgeIds?) {
        onAdClicked()
    }

    override fun onVideoComplete(id: MBridgeIds?) {
    }

    override fun onEndcardShow(id: MBridgeIds?) {
    }

    override fun onAdCloseWithNIReward(id: MBridgeIds?, reward: RewardInfo?) {
    }
}
