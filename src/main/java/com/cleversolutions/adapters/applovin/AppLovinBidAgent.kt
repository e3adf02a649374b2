/*
 * Runs one AppLovin MAX bid by loading an ad through a MAX agent and turning the result into a bid
 * price. startBid must run first: it picks a banner, interstitial or rewarded agent for adType,
 * attaches it and starts loading, and createAgent only returns that agent. When the attached agent
 * loads, onAgentLoaded resolves which network served the ad, sets priceType, bidSettings and
 * expireTime, and binds the wrapper to the matching candidate collected by supportsCrossMediation.
 * The companion helpers log MAX waterfalls and map MAX load errors to failure codes.
 */
package com.cleversolutions.adapters.applovin

import com.applovin.impl.mediation.a.f_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.cleversolutions.adapters.AppLovinAdapter
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidSettings
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.bidding.BidRequestBuilder
import java.util.Locale

internal class AppLovinBidAgent(
    type: Int,
    data: MediationRequestData,
    private val adUnitId: String?,
    val adapter: AppLovinAdapter
) : BidRequest(type, data) {

    private var networkName = "AppLovin"
    /**
     * Request data accepted from max; duplicates are kept, and onAgentLoaded uses the first entry
     * whose network name matches.
     */
    private val candidates = ArrayList<MediationRequestData>(8)

    override fun supportsCrossMediation(data: MediationRequestData, networkName: String?): Boolean {
        // Only data offered under the name "max" is collected; every other network gets false.
        if (networkName == "max") candidates.add(data)
        else return false
        return true
    }

    fun resetInternalProperty() {
        // Does nothing while mraProperty is null, and an exception from the SDK call is reduced to
        // a warning.
        mraProperty?.let {
            try {
                adapter.sdk.coreSdk.O().a(it, -1)
            } catch (t: Throwable) {
                adapter.warning(t.toString())
            }
        }
    }

    override fun onAgentLoaded(agent: MediationAd) {
        // Callbacks from any agent other than the one attached by startBid are ignored.
        if (this.agent != agent) return
        val wrapper = agent as? MaxAdWrapper
        val ad = wrapper?.ad
        if (wrapper == null || ad == null) {
            fail(BidError(0, "Loaded but ad info is null"))
            return
        }
        val waterfall = ad.waterfall
        logWaterfall(agent, waterfall)
        val resolve = resolveNetworkName(ad)
        if (resolve == null) {
            agent.warning("Mismatch network name: ${ad.networkName}")
        }
        // An unresolved name falls back to AppLovin after the warning.
        networkName = resolve ?: "AppLovin"

        val price: Double
        val revenue = ad.revenue
        if (revenue > 0.0) {
            // Revenue is scaled by 1000, so a revenue of 0.0025 becomes a bid price of 2.5.
            price = revenue * 1000.0
            priceType = 1
        } else {
            agent.warning("Loaded with unknown price from $networkName")
            priceType = 2
            price = if (networkName == "Facebook")
                BidRequest.BidPriceTable.getDefaultPrice(adType, networkName)
            else {
                // Without revenue, a floorPrice of 0.0 gives a price of 0.001, while a floorPrice
                // of 1.5 bids 1.5.
                if (floorPrice > 0.0) floorPrice else 0.001
            }
        }
        // setListener receives null when no collected candidate matches the resolved name.
        wrapper.setListener(candidates.firstOrNull { it.getNetworkName() == networkName })

        bidSettings = BidSettings(price)
        expireTime = System.currentTimeMillis() + BidRequest.BID_TTL
        super.onAgentLoaded(agent)
    }

    override fun isReady(): Boolean {
        // False while no agent is attached.
        return super.isReady() && agent?.isReady() == true
    }

    override fun startBid(builder: BidRequestBuilder) {
        // Reset so that a name resolved in an earlier bid does not carry over.
        networkName = "AppLovin"
        // Any adType other than 1, 2 or 4 throws before an agent is attached.
        val agent = when (adType) {
            1 ->
                MaxBannerAd(this)
            2 ->
                AppLovinInterstitialAgent(this)
            4 ->
                AppLovinRewardedAgent(this)
            else -> throw errors.UnsupportedAdTypeError(0)
        }
        setAgent(agent)
        agent.setListener(this)
        agent.startLoading()
    }

    override fun getNetwork(): String {
        return networkName
    }

    override fun getAdUnitId(): String = adUnitId ?: ""

    override fun createAgent(): MediationAd {
        // Throws if called before startBid has attached an agent.
        return agent!!
    }

    companion object {
        @JvmStatic
        fun logWaterfall(agent: MediationAd, waterfall: MaxAdWaterfallInfo?) {
            if (waterfall == null) return
            for (response in waterfall.networkResponses) {
                agent.log("${response.mediatedNetwork.name} ${response.error} with ${response.credentials}", true)
            }
        }

        @JvmStatic
        fun reportLoadError(agent: MediationAd, error: MaxError?) {
            val message: String
            val code: Int
            if (error != null) {
                logWaterfall(agent, error.waterfall)
                if (error.code == -1000 || error.code == -1001) {
                    message = error.message
                    code = 2
                } else if (error.code != 204) {
                    message = error.message
                    code = 0
                } else {
                    message = "No Fill"
                    code = 3
                }
            } else {
                message = "No Fill"
                code = 3
            }
            agent.onAdFailedToLoad(code, message, -1f)
        }
    }

    private fun resolveNetworkName(ad: MaxAd): String? {
        try {
            // This attempt cuts 32 characters off the front and 16 off the end of the value from
            // ab(). A value shorter than 48 characters throws, and any throw here falls through to
            // the network-name path.
            if (ad is f_2) {
                val creativeId = ad.ab()
                if (creativeId != null) {
                    return creativeId.substring(32, creativeId.length - 16)
                        .run {
                            when (this) {
                                "Google" -> "AdMob"
                                "ByteDance" -> "Pangle"
                                "MyTarget" -> "myTarget"
                                else -> this
                            }
                        }
                }
            }
        } catch (ignore: Throwable) {
        }
        // The fallback keeps the text before the first underscore or space, lowercased, so
        // "Liftoff Monetize" becomes "liftoff" and maps to Vungle. Unknown names give null.
        return ad.getNetworkName().split('_', ' ').first()
            .lowercase(Locale.ROOT).run {
                when (this) {
                    "liftoff" -> "Vungle"
                    "pangle" -> "Pangle"
                    "meta",
                    "facebook" -> "Facebook"
                    "tapjoy" -> "Tapjoy"
                    "inmobi" -> "InMobi"
                    "mintegral" -> "Mintegral"
                    "mytarget" -> "myTarget"
                    "vungle" -> "Vungle"
                    "adcolony" -> "AdColony"
                    "applovin" -> "AppLovin"
                    else -> null
                }
            }
    }

}
