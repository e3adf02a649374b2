package com.cleversolutions.adapters.pangle

import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidResponse
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.bidding.BidSession

import java.util.Locale

import org.json.JSONObject

internal class PangleBiddingAgent(
    adType: Int,
    data: MediationRequestData,
    private val slotId: String
) : BidRequest(adType, data) {

    override fun onAgentLoaded(agent: MediationAgent) {
        // Callbacks from any agent other than the current mediation agent are ignored.
        if (mediation != agent) return
        val mediaInfo = (agent as? PangleAdProvider)?.ad?.mediaExtraInfo
        if (mediaInfo == null) {
            fail(BidError(0, "Loaded but ad info is null", null))
        } else {
            // The price must be numeric in the ad's extra info, otherwise the bid fails.
            val price = mediaInfo["price"] as? Number
            if (price == null) {
                fail(BidError(0, "Loaded but price is null", null))
                return
            }
            val priceValue = price.toDouble()
            // A positive price is used as is, with accuracy 1.
            if (priceValue > 0) {
                priceAccuracy = 1
                bidResponse = BidResponse(priceValue)
            } else {
                agent.logWarning("Loaded with unknown price")
                priceAccuracy = 2
                // With no usable price the bid takes the floor price, or 0.001 when the floor is
                // not positive, with accuracy 2.
                bidResponse = BidResponse(if (floorPrice > 0) floorPrice else 0.001)
            }
            super.onAgentLoaded(agent)
        }
    }

    override fun isReady(): Boolean {
        // Ready only when both the bid and the loaded agent are ready.
        return super.isReady() && mediation?.isReady() == true
    }

    override fun startRequest(builder: BidRequestBuilder) {
        // 1 = banner, 2 = interstitial, 4 = rewarded
        val agent = when (adType) {
            1 -> PangleBannerAgent(slotId)
            2 -> PangleInterstitialAgent(slotId)
            4 -> PangleRewardedAgent(slotId)
            else -> return reportUnsupported("Not supported format")
        }
        setMediationAgent(agent)
        agent.setListener(this)
        agent.load()
    }

    override fun getMediation(): MediationAgent {
        // Throws if called before startRequest has set an agent.
        return mediation!!
    }

    override fun sendWin(price: Double, callback: BidSession.WinCallback) {
        val response = (mediation as? PangleAdProvider)?.bidding
        if (response == null) {
            callback.reportFailed("Bid client is null", 0)
        } else {
            response.win(price)
            callback.complete(JSONObject())
        }
    }

    override fun sendLoss(result: BidResult) {
        // With no loaded ad the loss is not reported and finishBid is not called.
        val response = (mediation as? PangleAdProvider)?.bidding ?: return
        val winSdk = result.winNetworkName
        // Known network names map to fixed ids; any other name is sent lowercased.
        val win = when (winSdk) {
            "AdMob" -> "admob"
            "Facebook" -> "fan"
            "IronSource" -> "is"
            "MAX" -> "applovin"
            "Tapjoy" -> "tapjoy"
            "AppLovin" -> "applovin"
            else -> winSdk.lowercase(Locale.ENGLISH)
        }
        // Maps the auction result code to the loss reason reported to Pangle
        val code = when (result.resultCode) {
            100 -> "100"
            102,
            103 -> "102"
            2 -> "2"
            else -> "1"
        }

        response.loss(result.winPrice, code, win)
        // The bid is finished only after the loss has been reported.
        finishBid()
    }
}
