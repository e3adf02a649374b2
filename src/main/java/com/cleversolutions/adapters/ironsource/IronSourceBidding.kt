/*
 * Runs an IronSource bid by loading a real ad agent and turning its AdInfo into a price. startBid
 * picks an IronSourceBanner, InterstitialAd2 or RewardedAd2 by ad type, makes this bid its
 * listener and starts loading. supportsCrossMediation collects each request data offered with type
 * "is" as a candidate. onAgentLoaded maps the SDK's reported network to a name and derives the
 * price. It then attaches the matching candidate to the agent and sets the expiry before handing
 * off to the base class.
 */
package com.cleversolutions.adapters.ironsource

import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidSettings
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.bidding.BidRequestBuilder
import java.util.Locale

internal class IronSourceBidding(adType: Int, data: MediationRequestData) :
    BidRequest(adType, data) {

    var networkName = "IronSource"
    /**
     * Searched by network name after each load to find the request data the agent should report
     * under.
     */
    val candidates: ArrayList<MediationRequestData> = ArrayList(8)

    override fun getNetwork(): String = networkName

    override fun isReady(): Boolean {
        // Needs a current agent; without one the bid is never ready, so createAgent's non-null
        // assertion is only reached after load.
        return super.isReady() && agent?.isReady() == true
    }

    override fun createAgent(): MediationAd {
        return agent!!
    }

    override fun supportsCrossMediation(data: MediationRequestData, type: String): Boolean {
        if (type == "is") {
            candidates.add(data)
            return true
        }
        return false
    }

    override fun startBid(builder: BidRequestBuilder) {
        // Reset so that a network name from the previous load does not carry into this bid.
        networkName = "IronSource"
        val agent: MediationAd = when (adType) {
            1 -> IronSourceBanner()
            2 -> InterstitialAd2()
            4 -> RewardedAd2()
            else -> throw errors.UnsupportedAdTypeError(0)
        }
        this.agent = agent
        agent.setListener(this)
        agent.startLoading()
    }

    override fun onAgentLoaded(agent: MediationAd) {
        // Callbacks from an agent that a later startBid has replaced are ignored.
        if (this.agent != agent) return
        val info = (agent as? AdInfoWrapper)?.getAdInfo()
        // Without AdInfo, only an error is logged and the base onAgentLoaded is not called, so the
        // bid stays unresolved.
        if (info == null) {
            logError("Loaded but ad info is null")
            return
        }
        // Lowercasing with Locale.ENGLISH keeps the name matching the same on every device locale.
        val rawNetwork = info.adNetwork.lowercase(Locale.ENGLISH)
        agent.log("Loaded raw network name: $rawNetwork")
        networkName = when (rawNetwork) {
            "meta", "facebook" -> "Facebook"
            "admob" -> "AdMob"
            "ironsource" -> "IronSource"
            "unityads" -> "Unity"
            "vungle" -> "Vungle"
            "pangle" -> "Pangle"
            "mytarget" -> "myTarget"
            "mintegral" -> "Mintegral"
            "inmobi" -> "InMobi"
            "adcolony" -> "AdColony"
            "tapjoy" -> "Tapjoy"
            else -> "IronSource"
        }
        val price: Double
        val priceInUSD = info.revenue
        // A positive revenue is multiplied by 1000 and uses priceType 1. For example, a revenue of
        // 0.0025 gives a price of 2.5.
        priceType = if (priceInUSD != null && priceInUSD > 0) {
            price = priceInUSD * 1000.0
            1
        } else {
            agent.warning("Loaded with unknown price from $networkName with encrypted CPM ${info.encryptedCPM}")
            // Without revenue, priceType 2 is used. Facebook-like networks take the default table
            // price, and other networks take floorPrice when it is positive, else 0.001.
            price = if (networkName == "Facebook" || rawNetwork.contains("facebook", true)
                || rawNetwork.contains("audience", true)
            ) {
                BidRequest.BidPriceTable.getDefaultPrice(adType, "Facebook")
            } else {
                if (floorPrice > 0) floorPrice else 0.001
            }
            2
        }
        // The first candidate whose networkName equals the mapped name becomes the agent's
        // listener. With no match, null is set and the banner keeps its own defaults.
        val data = candidates.firstOrNull { it.networkName == networkName }
        (agent as? AdInfoWrapper)?.setListener(data)
        // TTL offer time as 5 min
        expireTime = System.currentTimeMillis() + BID_TTL
        bidSettings = BidSettings(price)
        super.onAgentLoaded(agent)
    }
}
