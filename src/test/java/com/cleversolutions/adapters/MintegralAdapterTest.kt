/*
 * Tests Mintegral bidding through a manager and through directly started bidding agents. Host from
 * stubs collects the notices the adapter sends. Each test calls Host.took() before the part it
 * checks and again afterwards, then compares the groups against expected win or loss notices. The
 * no-fill test also reuses the manager's registered network to start single bids with chosen
 * floors and prices.
 */
package com.cleversolutions.adapters

import android.app.Activity
import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdError2
import com.cleversolutions.ads.AdListener2
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.nativead.NativeAdView2
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.impl.BannerView
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.MediationRegistry
import com.mbridge.msdk.out.MBBannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Host

@RunWith(RobolectricTestRunner::class)
class MintegralAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun restore() = ManagerRun.restore()

    // the stand-in bids the unit id / 1000
    private fun start(ids: String) = ManagerRun(activity, "mintegral", "Mintegral", """{"appId":"1","appKey":"k",$ids}""")

    @Test
    fun managerBidsThenShowsTheWinners() {
        // Drops notices collected before this run, so the later call sees only this test's
        // notices.
        Host.took()
        // Ids 2500 and 4000 bid 2.5 and 4.0, which show as revenue 0.0025 and 0.004.
        val run = start(""""inter_uid":"2500","reward_uid":"4000"""")
        assertEquals(
            listOf("loaded Interstitial", "shown Mintegral 0.0025", "complete", "closed", "loaded Rewarded", "shown Mintegral 0.004", "complete", "closed"),
            run.loadAndShowBoth()
        )
        // One win notice per shown ad; the entry has no banner id, so there are exactly two.
        assertEquals(listOf(listOf("mbridge.win"), listOf("mbridge.win")), Host.took())
    }

    @Test
    fun bannerAndInlineNativeBidsShowInBannerViews() {
        val run = start(""""banner_uid":"1500","native_uid":"2000"""")
        val events = ArrayList<String>()
        // View i waits for 2i+1 events after loading and 2i+2 after attaching. For i = 1 that is
        // 3, then 4, so the second view's events always follow the first's.
        val views = listOf(BannerSize2.BANNER, BannerSize2.INLINE_BANNER).mapIndexed { i, size ->
            BannerView(activity, null, 0).apply {
                setSize(size)
                setManager(run.manager)
                setAdListener(object : AdListener2 {
                    override fun onAdLoaded() { events += "loaded $size" }
                    override fun onAdFailed(error: AdError2) { events += "failed $size: $error" }
                    override fun onAdPresented(ad: Ad) { events += "presented ${ad.network} ${ad.revenue}" }
                    override fun onAdClicked() { events += "clicked" }
                })
                loadAd()
                waitFor { events.size == 2 * i + 1 }
                // The presented event comes only once the view is in the layout. The second call
                // replaces the first view, but its child can still be clicked.
                activity.setContentView(this)
                waitFor { events.size == 2 * i + 2 }
            }
        }
        (views[0].getChildAt(0) as MBBannerView).click()
        val native = views[1].getChildAt(0) as NativeAdView2
        // The inline native ad's headline shows the bid unit id.
        assertEquals("2000", native.headlineView!!.text)
        native.headlineView!!.performClick()
        // Six events: two per view plus one click from the banner and one from the native
        // headline.
        waitFor { events.size == 6 }
        assertEquals(listOf("loaded ${BannerSize2.BANNER}", "presented Mintegral 0.0015", "loaded ${BannerSize2.INLINE_BANNER}",
            "presented Mintegral 0.002", "clicked", "clicked"), events)
    }

    @Test
    fun noFillFloorAndLossNotices() {
        // An empty uid gives the manager no bid, which it reports as no fill.
        val run = start(""""inter_uid":""""")
        run.manager.loadInterstitial()
        waitFor { run.events.isNotEmpty() }
        assertEquals(listOf("failed Interstitial: No fill"), run.events)
        val network = MediationRegistry.getMediation("Mintegral")!!
        // Local helper: builds a type-2 bidding agent for the uid, sends the floor in the bid
        // request, and idles until the bid resolves.
        fun bid(uid: String, floor: Double = 0.0) = network.initBidding(2, NetworkConfig("Mintegral", "", """{"inter_uid":"$uid"}"""), null)!!.also {
            it.startBid(BidRequestBuilder(activity).also { b -> b.bidfloor = floor })
            idle()
        }
        // Discards the notices of the manager run above so that only the direct bids' notices are
        // compared.
        Host.took()
        // the floor is sent: a bid under it is no fill; a price that is not a number fails and is told it lost
        assertEquals(3 to "no ads available", bid("2500", 3.0).let { it.lastErrorCode to it.errorMessage })
        // A price that cannot be read as a number fails with code 0.
        assertEquals(0, bid("abc").lastErrorCode)
        // a lost bid is kept while valid; once expired it is reported lost by timeout and dropped
        val held = bid("2500")
        // A loss notice to a bid that is still valid leaves it ready.
        held.notifyLoss(BidResult(2, "AdMob", 3.0))
        assertTrue(held.isReady())
        // Expiry time 0 makes the bid count as already expired.
        held.expireTime = 0L
        held.notifyLoss(BidResult(2, "AdMob", 3.0))
        assertFalse(held.isReady())
        // The two loss notices carry the reasons "price not highest" and then "timeout".
        assertEquals(listOf(listOf("mbridge.loss", "price not highest"), listOf("mbridge.loss", "timeout")), Host.took())
    }
}
