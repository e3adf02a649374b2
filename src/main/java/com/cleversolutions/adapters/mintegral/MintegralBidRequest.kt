/*
 * Runs a Mintegral bid for one ad request and turns a won bid into an ad object. startBid stores
 * the application context, arms a single win notice and starts a BidManager with this object as
 * its listener. The SDK answers through onSuccessed or onFailed, which hand the result to a worker
 * through DispatchTask. Win and loss notices go through the held bidResponse, and createAgent
 * copies its bid token into the shared bidIds before building the ad for adType.
 */
package com.cleversolutions.adapters.mintegral

import android.content.Context
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidResponseListener
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class MintegralBidRequest(
    type: Int,
    data: MediationRequestData,
    internal val bidIds: MBridgeIds,
    private val bannerSize: BannerSize?
) : BidRequest(type, data), BidListennning {

    /**
     * isReady and createAgent both need this to be non-null, and reset clears it.
     */
    internal var bidResponse: BidResponsed? = null
    /**
     * startBid sets this so that notifyWin sends at most one win notice per bid; the first win
     * clears it.
     */
    private var winPending: Boolean = false
    internal var context: Context? = null

    override fun reset() {
        super.reset()
        bidResponse = null
    }

    override fun notifyLoss(result: BidResult) {
        // Nothing happens until expireTime has passed. After that, a resultCode of 2 is reported
        // as bidTimeOut, any other code as bidPriceNotHighest, and the request is reset.
        if (expireTime < System.currentTimeMillis()) {
            val reasonCode = if (result.resultCode == 2)
                BidLossCode.bidTimeOut() else BidLossCode.bidPriceNotHighest()
            bidResponse?.sendLossNotice(context, reasonCode)
            reset()
        }
    }

    override fun notifyWin(price: Double, callback: BidResponseListener) {
        // A second win for the same bid only answers with a warning and sends nothing to the SDK.
        if (winPending) {
            winPending = false
            val bid = bidResponse
            if (bid != null) {
                bid.sendWinNotice(context)
                callback.onBidResponse(JSONObject())
            } else callback.fail(BidError(0, "Bid is null"))
        } else {
            callback.onBidResponse(JSONObject().put("warning", "Win notice already send"))
        }
    }

    override fun onFailed(message: String) {
        // A failure carries a null response, which DispatchTask (kind 0) takes as an error.
        Basement.postWorker(DispatchTask(this, null, message, 0))
    }

    override fun onSuccessed(response: BidResponsed) {
        Basement.postWorker(DispatchTask(this, response, "Loaded empty bid", 0))
    }

    override fun isReady(): Boolean {
        return super.isReady() && bidResponse != null
    }

    override fun startBid(request: BidRequestBuilder) {
        // The token from the previous bid is cleared here; createAgent sets it again from the new
        // response.
        bidIds.setBidToken("")
        winPending = true
        val context = request.context.applicationContext
        this.context = context
        // The floor is written with at most two decimals and a dot separator, whatever the device
        // locale, so 1.256 becomes "1.26". A floor of zero or less sends no price.
        val price = if (request.bidfloor > 0.0) DecimalFormat(
            "#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(request.bidfloor) else null
        val size = bannerSize
        // With a banner size the request also carries its width and height; otherwise it carries
        // only the placement ID, the unit ID and the price.
        val bidManager: BidManager = if (size != null) {
            BidManager(
                BannerBidRequestParams(
                    bidIds.placementId, bidIds.unitId, price, size.width, size.height
                )
            )
        } else BidManager(
            bidIds.placementId, bidIds.unitId, price
        )
        bidManager.setBidListener(this)
        bidManager.bid()
    }

    override fun createAgent(): MediationAd {
        // Throws IllegalStateException when no response is held.
        val response = checkNotNull(bidResponse)
        val bidToken = response.bidToken
        bidIds.setBidToken(bidToken)
        // adType 1 gives a banner when a banner size was given and a native ad otherwise; 2 gives
        // an interstitial and 4 a rewarded ad, and any other type throws.
        return when (adType) {
            1 -> {
                val bannerSize = bannerSize
                if (bannerSize != null) MintegralBannerAd(bidIds, bannerSize)
                else MintegralNativeAd(bidIds)
            }
            2 -> MintegralInterstitialAd(bidIds)
            4 -> MintegralRewardedAd(bidIds)
            else -> throw IllegalStateException()
        }
    }
}
