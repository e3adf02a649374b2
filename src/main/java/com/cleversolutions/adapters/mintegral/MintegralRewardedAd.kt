/*
 * Loads a Mintegral rewarded video from the bid token in mbIds and maps its listener callbacks
 * onto MediationAd events. loadAd() builds the handler, sets this object as its listener and
 * starts the bid load. The stored handler gates isReady() and show(). Load success is reported
 * only from onVideoLoadSuccess. When the view was completed, a close reports the reward first.
 * destroy() detaches the listener and drops the handler.
 */
package com.cleversolutions.adapters.mintegral

import com.cleversolutions.ads.mediation.MediationAd
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import biderrors.BidErrorMapper

internal class MintegralRewardedAd(
    private val mbIds: MBridgeIds
) : MediationAd(), RewardVideoListener {

    private var rewardedHandler: MBBidRewardVideoHandler? = null

    override fun getSdkVersion(): String = "MAL_16.4.61"

    override fun getCreativeId(): String? = rewardedHandler?.requestId

    override fun canShowOffline(): Boolean = false

    /**
     * Not ready until loadAd() has created the handler, whatever super.isReady() says.
     */
    override fun isReady(): Boolean = super.isReady() && rewardedHandler != null

    override fun loadAd() {
        val handler = MBBidRewardVideoHandler(getActivity(), mbIds.placementId, mbIds.unitId)
        handler.setRewardVideoListener(this)
        handler.loadFromBid(mbIds.bidToken)
        rewardedHandler = handler
    }

    override fun load() {
        requestMainThread()
    }

    /**
     * Fails with "Ad not ready" when there is no handler or its bid is not ready. Otherwise the
     * handler shows the bid ad.
     */
    override fun show() {
        val handler = rewardedHandler
        if (handler != null && handler.isBidReady) handler.showFromBid()
        else onShowFailed("Ad not ready")
    }

    override fun destroy() {
        super.destroy()
        // After this, isReady() returns false and show() fails with "Ad not ready".
        rewardedHandler?.setRewardVideoListener(null)
        rewardedHandler = null
    }

    override fun onLoadSuccess(id: MBridgeIds?) {
        // Not use
    }

    override fun onVideoLoadSuccess(id: MBridgeIds?) {
        onAdLoaded()
    }

    /**
     * BidErrorMapper maps the SDK message to the code and text passed to onAdFailedToLoad.
     */
    override fun onVideoLoadFail(id: MBridgeIds?, message: String?) {
        val error = BidErrorMapper.toError(message)
        onAdFailedToLoad(error.code, error.message, -1f)
    }

    override fun onAdShow(id: MBridgeIds?) {
        onAdShown()
    }

    override fun onVideoAdClicked(id: MBridgeIds?) {
        onAdClicked()
    }

    override fun onVideoComplete(id: MBridgeIds?) {
    }

    override fun onEndcardShow(id: MBridgeIds?) {
    }

    override fun onShowFail(id: MBridgeIds?, message: String?) {
        onShowFailed(message ?: "Internal")
    }

    override fun onAdClose(id: MBridgeIds?, info: RewardInfo) {
        // The reward fires only for a completed view. onAdClosed() runs on every close, after onAdRewarded() when
        // there is a reward.
        if (info.isCompleteView) {
            onAdRewarded()
        }
        onAdClosed()
    }
}
