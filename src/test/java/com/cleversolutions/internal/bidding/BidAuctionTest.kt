package com.cleversolutions.internal.bidding

import android.app.Activity
import com.cleversolutions.adapters.BidRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A myTarget bid against an AppLovin waterfall unit, through the manager. In test ad mode
 * the entries' floors follow their order: with two entries the first (AppLovin) is priced 0.002.
 */
@RunWith(RobolectricTestRunner::class)
class BidAuctionTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private lateinit var run: BidRun
    private val appLovin = "AppLovin" to """{"inter":"zone-1"}"""

    /**
     * The slot number appears in every bid, win, loss and bill call. The bid response is keyed by
     * it.
     */
    private fun myTarget(slot: Int) = "myTarget" to """{"inter":$slot,"sspId":"ssp-1"}"""

    /**
     * run exists only after a test assigns it. Every test must set run before anything can fail.
     */
    @After
    fun restore() = run.close()

    /**
     * Loads, waits for the load, then shows and waits for the close, so all notices have been sent
     * when the calls are read.
     */
    private fun loadAndShow() {
        run.manager.loadInterstitial()
        run.waitFor { "loaded Interstitial" in run.events }
        run.manager.showInterstitial(activity, run)
        run.waitFor { "closed" in run.events }
    }

    @Test
    fun bidAboveTheWaterfallWinsAtTheSecondPriceAndShows() {
        // Slot 11 answers a price of 2.5, which is above the waterfall's 0.002.
        run = BidRun(activity, """{"11":{"price":2.5}}""", appLovin, myTarget(11))
        loadAndShow()
        assertEquals(listOf("loaded Interstitial", "shown myTarget", "complete", "closed"), run.events)
        // cleared 10 % of the gap above the waterfall: 0.002 + (2.5 - 0.002) * 0.1
        assertEquals(listOf("bid 11 floor 0.0", "/win?slot=11&price=0.25180", "/bill?slot=11&price=0.25180"), run.calls(3))
    }

    @Test
    fun higherWaterfallWinsAndTheBidGetsALossNotice() {
        run = BidRun(activity, """{"11":{"price":0.001}}""", appLovin, myTarget(11))
        loadAndShow()
        assertEquals(listOf("loaded Interstitial", "shown AppLovin", "complete", "closed"), run.events)
        // The loss notice carries the waterfall's winning price 0.002 with reason 103.
        assertEquals(listOf("bid 11 floor 0.0", "/loss?slot=11&price=0.00200&reason=103"), run.calls(2))
    }

    @Test
    fun noBidAndHttpErrorLeaveTheWaterfallAlone() {
        // slot 12 has no offer (204), slot 13 answers 500
        run = BidRun(activity, """{"13":{"status":500}}""", appLovin, myTarget(12), myTarget(13))
        loadAndShow()
        assertEquals(listOf("loaded Interstitial", "shown AppLovin", "complete", "closed"), run.events)
        // (the floor of the second depends on whether the waterfall's ad has loaded by then)
        assertEquals(listOf("bid 12", "bid 13"), run.calls(2).map { it.substringBefore(" floor") })
        // Neither a no-bid nor an HTTP error leaves a held winner.
        assertNull(run.manager.interstitial.biddingAgent.getWinner())
    }

    @Test
    fun secondBidBidsAboveTheFirstAndClearsAtItsPrice() {
        // There is no waterfall, only two bids. Slot 21 bids 1.5, which becomes slot 22's floor.
        // Slot 22 bids 2.5 and clears at 1.5.
        run = BidRun(activity, """{"21":{"price":1.5},"22":{"price":2.5}}""", myTarget(21), myTarget(22))
        run.manager.loadInterstitial()
        run.waitFor { "loaded Interstitial" in run.events }
        // the held bid is the next one's floor; once the winner's ad loads, the other bid is told it lost
        assertEquals(
            listOf("bid 21 floor 0.0", "bid 22 floor 1.5", "/win?slot=22&price=1.50000", "/loss?slot=21&price=2.50000&reason=102"),
            run.calls(4)
        )
    }
}
