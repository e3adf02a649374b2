/*
 * Drives the Pangle adapter under Robolectric through four paths: full manager bidding with win
 * notices, a banner bid that reports clicks, floor-priced bids with loss notices, and the mapping
 * of SDK error codes. The private bid helper builds a bidding unit from the mediation registry,
 * starts it and drains pending work with idle, so callers can read price and error fields right
 * away. Host.took() returns what Host has recorded; calling it before a step discards older
 * records, so the later call holds only that step's notices. ManagerRun.restore runs after each
 * test to reset shared manager state.
 */
package com.cleversolutions.adapters

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.adapters.pangle.PangleAdProvider
import com.cleversolutions.adapters.pangle.PangleInterstitialAgent
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.MediationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Host

@RunWith(RobolectricTestRunner::class)
class PangleAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun restore() = ManagerRun.restore()

    /**
     * Every type gets the slot under the "inter" key. The two !! make the helper throw if Pangle
     * is not registered or if initBidding returns no unit for the type.
     */
    private fun bid(type: Int, slot: String, floor: Double = 0.0): BidRequest {
        val unit = MediationRegistry.getMediation("Pangle")!!.initBidding(type, NetworkConfig("Pangle", "", """{"inter":"$slot"}"""), null)!!
        // The floor is set before startBid so the request is built with it.
        unit.floorPrice = floor
        unit.startBid(BidRequestBuilder(activity))
        // The bid finishes asynchronously, and the price or error is read only after pending work
        // has run.
        idle()
        return unit
    }

    @Test
    fun managerBidsByLoadingThenShowsTheWinners() {
        Host.took()
        val run = ManagerRun(activity, "pangle.full", "Pangle", """{"appId":"app-1","inter":"2500","reward":"4000"}""")
        // In these runs the slot id sets the bid. "2500" bids 2.5 per mille, which is reported per
        // impression as 0.0025. "4000" is reported as 0.004.
        assertEquals(
            listOf("loaded Interstitial", "shown Pangle 0.0025", "complete", "closed", "loaded Rewarded", "shown Pangle 0.004", "complete", "closed"),
            run.loadAndShowBoth()
        )
        // with no other offer the clearing price is 80 % of the bid
        assertEquals(listOf(listOf("PAG.win", "2500", 2.0), listOf("PAG.win", "4000", 3.2)), Host.took())
    }

    @Test
    fun bannerBidLoadsItsViewAndReportsClicks() {
        initNetwork("Pangle", """{"appId":"app-1"}""")
        val agent = ManagerRun.bidFlow(AdType.Banner, NetworkConfig("Pangle", "", """{"banner":"1500"}"""), BannerSize2.BANNER)
        // The banner slot "1500" bids 1.5 per mille.
        assertEquals(1.5, agent.getPrice(), 1e-9)
        val probe = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        // The probe's content receives the agent's callbacks, so the SDK click below shows up in
        // probe.events.
        agent.content = probe.content
        ((agent as PangleAdProvider).ad as PAGBannerAd).click()
        idle()
        assertEquals(listOf("clicked"), probe.events)
    }

    @Test
    fun unknownPriceBidsTheFloorAndLossNoticeNamesTheWinner() {
        initNetwork("Pangle", """{"appId":"app-1"}""")
        // "slot-a" gives no price, so the bid is placed at the floor: 1.2 with priceType 2.
        val floored = bid(2, "slot-a", floor = 1.2)
        assertEquals(1.2, floored.getPrice(), 1e-9)
        assertEquals(2, floored.priceType)
        // Without a floor, a priceless slot bids 0.001.
        assertEquals(0.001, bid(2, "slot-b").getPrice(), 1e-9)
        Host.took()
        // Loss notices are translated before they reach Pangle. BidResult(103, "MAX", 3.0) is
        // reported as reason "102" with winner "applovin". BidResult(7, "myTarget", 2.0) is
        // reported as reason "1" with winner "mytarget". Each keeps its price and slot.
        floored.notifyLoss(BidResult(103, "MAX", 3.0))
        bid(2, "slot-c").notifyLoss(BidResult(7, "myTarget", 2.0))
        assertEquals(listOf(listOf("PAG.loss", "slot-a", 3.0, "102", "applovin"), listOf("PAG.loss", "slot-c", 2.0, "1", "mytarget")), Host.took())
        // Once the loss is noticed, the unit holds no bid.
        assertFalse(floored.hasBid())
    }

    @Test
    fun emptySlotOrAppIdFailAndErrorCodesMapToMediationCodes() {
        initNetwork("Pangle", """{"appId":"app-1"}""")
        val noFill = bid(2, "")
        // An empty slot fails with code 3 "No fill".
        assertEquals(3 to "No fill", noFill.lastErrorCode to noFill.errorMessage)
        // Type 8 is rejected before any load.
        assertEquals("Not supported format", bid(8, "2500").errorMessage)
        val agent = PangleInterstitialAgent("slot")
        // Each code is passed through onError in turn. -11 gives 1001 with the SDK message, -2
        // gives 2 "No connection", 10000 gives 0 "Not initialized", and 40001 gives 6 with the
        // message. Any other code, such as 7, gives 0 with " Code: 7" appended.
        val codes = listOf(-11, -2, 10000, 40001, 7).map { code ->
            agent.onError(code, "m")
            idle()
            "${agent.lastErrorCode} ${agent.errorMessage}"
        }
        assertEquals(listOf("1001 m", "2 No connection", "0 Not initialized", "6 m", "0 m Code: 7"), codes)
        // an empty app id fails the init
        assertEquals(3, initNetwork("Pangle", "{}").state)
    }
}
