/*
 * Runs a client-side Pangle bid by loading a real ad and reading the price the SDK attaches to it.
 * startBid creates the agent for the ad type and starts loading it. onAgentLoaded reads the price,
 * sets priceType and bidSettings, and only then passes the load on to the base. notifyWin and
 * notifyLoss report the auction outcome through the loaded ad's PAGClientBidding. createAgent
 * depends on startBid having set an agent first.
 */
package com.cleversolutions.adapters.pangle

import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidResponseListener
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.bidding.BidSettings
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.bidding.BidRequestBuilder

import java.util.Locale

import org.json.JSONObject

internal class PangleBiddingAgent(
    adType: Int,
    data: MediationRequestData,
    private val slotId: String
) : BidRequest(adType, data) {

    override fun onAgentLoaded(agent: MediationAd) {
        // Load callbacks from any agent other than the current one are ignored.
        if (this.agent != agent) return
        val mediaInfo = (agent as? PangleAdProvider)?.ad?.mediaExtraInfo
        if (mediaInfo == null) {
            fail(BidError(0, "Loaded but ad info is null"))
        } else {
            // The price must be a Number in the extra info; a missing entry or a value of another
            // type fails the bid.
            val price = mediaInfo["price"] as? Number
            if (price == null) {
                fail(BidError(0, "Loaded but price is null"))
                return
            }
            val priceValue = price.toDouble()
            // A positive price such as 2.5 becomes a bid of 2.5 with priceType 1. A zero or
            // negative price falls back to the floor price with priceType 2, or to 0.001 when the
            // floor is not positive.
            if (priceValue > 0) {
                priceType = 1
                bidSettings = BidSettings(priceValue)
            } else {
                agent.warning("Loaded with unknown price")
                priceType = 2
                bidSettings = BidSettings(if (floorPrice > 0) floorPrice else 0.001)
            }
            super.onAgentLoaded(agent)
        }
    }

    override fun isReady(): Boolean {
        // The bid is ready only when both the base bid and its loaded agent report ready.
        return super.isReady() && agent?.isReady() == true
    }

    override fun startBid(builder: BidRequestBuilder) {
        // 1 = banner, 2 = interstitial, 4 = rewarded
        val agent = when (adType) {
            1 -> PangleBannerAgent(slotId)
            2 -> PangleInterstitialAgent(slotId)
            4 -> PangleRewardedAgent(slotId)
            else -> return fail(BidError(0, "Not supported format"))
        }
        // The agent is set and this bid registered as its listener before loading starts, so
        // onAgentLoaded can match the agent when the load completes.
        setAgent(agent)
        agent.setListener(this)
        agent.startLoading()
    }

    override fun createAgent(): MediationAd {
        // Throws if called before startBid has set an agent.
        return agent!!
    }

    override fun notifyWin(price: Double, callback: BidResponseListener) {
        val client = (agent as? PangleAdProvider)?.bidding
        if (client == null) {
            callback.fail(BidError(0, "Bid client is null"))
        } else {
            // The win is reported with the auction price, and an empty JSON object is returned as
            // the response.
            client.win(price)
            callback.onBidResponse(JSONObject())
        }
    }

    override fun notifyLoss(result: BidResult) {
        // With no loaded ad the loss is not reported and the bid is not reset.
        val client = (agent as? PangleAdProvider)?.bidding ?: return
        val winSdk = result.winNetworkName
        // Known network names map to fixed short ids; any other name is lowercased, so "NetworkX"
        // becomes "networkx".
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
            // Code 103 is reported as 102, and any code not listed, such as 0, becomes 1.
            102,
            103 -> "102"
            2 -> "2"
            else -> "1"
        }

        client.loss(result.winPrice, code, win)
        // The bid is reset only after the loss has been reported.
        reset()
    }
}
