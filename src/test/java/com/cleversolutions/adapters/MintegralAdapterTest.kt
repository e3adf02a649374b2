package com.cleversolutions.adapters

import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.nativead.NativeAdView2
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.RemoteSettings
import com.cleversolutions.internal.bidding.BidFlowTask
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.ServiceLocator
import com.mbridge.msdk.out.MBBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubCalls

/** A request of one network entry (floor 1), as the manager builds it for the ad type. */
internal fun requestOf(type: AdType, net: String, settings: String, size: BannerSize2?): MediationRequest {
    val remote = RemoteSettings().apply { networks = arrayOf(NetworkConfig(net, "", settings)) }
    return object : MediationRequest(type, remote, floatArrayOf(1f), size) {
        override fun getDefaultData() = size
    }
}

@RunWith(RobolectricTestRunner::class)
class MintegralAdapterTest {

    private val keys = """"appId":"1","appKey":"k""""

    @Test
    fun bidsWinTheBidFlowAndTheirAdsShow() {
        val settings = "{$keys" + listOf("banner", "native", "inter", "reward").joinToString("") { ""","${it}_uid":"2500"""" } + "}"
        assertTrue(initNetwork("Mintegral", settings).isInitialized)
        val sizes = listOf(AdType.Interstitial to null, AdType.Rewarded to null,
            AdType.Banner to BannerSize2.BANNER, AdType.Banner to BannerSize2.INLINE_BANNER)
        for ((type, size) in sizes) {
            StubCalls.calls.clear()
            val request = requestOf(type, "Mintegral", settings, size)
            val bids = request.biddingAgent
            bids.requestTask = BidFlowTask(bids, RuntimeEnvironment.getApplication()).also { Basement.postWorker(it) }
            idle()
            idle()
            val agent = request.takeNextAgent(false)!!
            // the stand-in bids the unit id / 1000
            assertEquals(2.5, agent.getPrice(), 1e-9)
            assertEquals(listOf(listOf<Any>("mbridge.win")), StubCalls.calls)
            val probe = AgentProbe(type, size)
            agent.content = probe.content
            when (val view = (agent as? com.cleversolutions.ads.mediation.MediationBanner)?.view) {
                is MBBannerView -> view.click()
                is NativeAdView2 -> {
                    assertEquals("2500", view.headlineView!!.text)
                    // attached to a window: the impression reports the bid price as exact revenue
                    ServiceLocator.contextService.getTopActivity()!!.setContentView(view)
                    view.headlineView!!.performClick()
                }
                else -> probe.show(agent)
            }
            idle()
            val expected = when {
                size == BannerSize2.INLINE_BANNER -> listOf("clicked").also { assertEquals(1, agent.sourceType) }
                size != null -> listOf("clicked")
                type == AdType.Rewarded -> listOf("shown", "rewarded, closed")
                else -> listOf("shown", "closed")
            }
            assertEquals(expected, probe.events)
        }
    }

    @Test
    fun noFillFailedPriceAndLossRules() {
        // no app id or key: the SDK fails to initialize
        assertEquals(3, initNetwork("Mintegral", "{}").state)
        val network = initNetwork("Mintegral", "{$keys}")
        fun bid(uid: String, floor: Double = 0.0): BidRequest {
            val unit = network.initBidding(2, NetworkConfig("Mintegral", "", """{"inter_uid":"$uid"}"""), null)!!
            unit.startBid(BidRequestBuilder(RuntimeEnvironment.getApplication()).also { it.bidfloor = floor })
            idle()
            return unit
        }
        StubCalls.calls.clear()
        // no unit id, or a bid under the floor given: the SDK's no fill
        for (unit in listOf(bid(""), bid("2500", 3.0))) {
            assertEquals(3 to "no ads available", unit.lastErrorCode to unit.errorMessage)
        }
        // a price that is not a number fails the bid, and the SDK hears it lost
        assertEquals(0, bid("abc").lastErrorCode)
        assertEquals(listOf(listOf<Any>("mbridge.loss", "price not highest")), StubCalls.calls)
        // a lost bid is kept while valid; once expired it is reported lost by timeout and dropped
        val held = bid("2500")
        held.notifyLoss(BidResult(2, "AdMob", 3.0))
        assertTrue(held.hasBid() && held.isReady())
        held.expireTime = 0L
        held.notifyLoss(BidResult(2, "AdMob", 3.0))
        assertFalse(held.isReady())
        assertEquals(listOf<Any>("mbridge.loss", "timeout"), StubCalls.calls.last())
        assertEquals(2, StubCalls.calls.size)
    }
}
