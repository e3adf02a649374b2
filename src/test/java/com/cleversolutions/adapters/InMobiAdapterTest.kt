/*
 * Tests the InMobi adapter along three paths. The first is a manager run whose interstitial and
 * rewarded ads come from bids. The second is direct bidding agents run through ManagerRun.bidFlow
 * and initBidding. The third is waterfall agents driven by AgentProbe. Each path asserts exact
 * event lists and the units' error codes and messages. One test replaces the global context
 * service with one that has no activity and restores it itself; @After resets only the manager
 * state.
 */
package com.cleversolutions.adapters

import android.app.Activity
import android.view.ViewGroup
import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.ServiceContext
import com.cleversolutions.internal.services.ServiceLocator
import com.inmobi.ads.InMobiBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InMobiAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A bare JSON member, spliced into each settings object; "{$account}" yields an object holding
     * only the account id.
     */
    private val account = """"accountId":"acc-1""""

    @After
    fun restore() = ManagerRun.restore()

    @Test
    fun managerBidsByPreloadingThenShowsTheWinners() {
        // Placement 2500 bids 2.5, and the shown revenue is 2.5 / 1000 = 0.0025; 4000 gives 0.004.
        val run = ManagerRun(activity, "inmobi.full", "InMobi", """{$account,"inter":"2500","reward":"4000"}""")
        run.loadAndShowBoth()
        assertEquals(
            // manual loading: the shown ad is reported not ready (load again) as it closes
            listOf("loaded Interstitial", "failed Interstitial: Ad not ready", "shown InMobi 0.0025", "complete", "closed",
                "loaded Rewarded", "failed Rewarded: Ad not ready", "shown InMobi 0.004", "complete", "closed"),
            run.events
        )
    }

    @Test
    fun bannerBidLoadsThePreloadedViewAndFailedPreloadsFailTheBid() {
        val network = initNetwork("InMobi", "{$account}")
        val agent = ManagerRun.bidFlow(AdType.Banner, NetworkConfig("InMobi", "", """{"banner":"1500"}"""), BannerSize2.BANNER)!!
        // the stand-in bids the placement id / 1000
        assertEquals(1.5, agent.getPrice(), 1e-9)
        // Attaching the probe's content routes the banner's click to the probe's onClicked.
        val probe = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        agent.content = probe.content
        ((agent as MediationBanner).view as ViewGroup).getChildAt(0).let { (it as InMobiBanner).click() }
        // Runs the posted click before the events are read.
        idle()
        assertEquals(listOf("clicked"), probe.events)

        // Local helper: builds a bidding agent of the given type code, starts its bid over a
        // request built from the activity, and idles until it resolves. It throws if initBidding
        // returns null.
        fun bid(type: Int, settings: String) = network.initBidding(type, NetworkConfig("InMobi", "", settings), null)!!.also {
            it.startBid(BidRequestBuilder(activity))
            idle()
        }
        // no placement: the fetch fails with no fill (CallbackTask)
        val noFill = bid(2, "{}")
        // Code and message are compared as one pair so both show on failure.
        assertEquals(3 to "No Fill", noFill.lastErrorCode to noFill.errorMessage)
        // no activity to create the banner in: the preload throws, and the bid fails with the error
        ServiceLocator.setContextService(ServiceContext(RuntimeEnvironment.getApplication(), null))
        // Same banner placement, now with a context service that holds no activity.
        val thrown = bid(1, """{"banner":"1500"}""")
        // The failure carries code 0 and the exception's class name as its message.
        assertEquals(0 to "android.content.ActivityNotFoundException", thrown.lastErrorCode to thrown.errorMessage)
        // Puts the activity back for anything that runs afterwards.
        ServiceLocator.setContextService(ServiceContext(RuntimeEnvironment.getApplication(), activity))
    }

    @Test
    fun waterfallAgentsLoadShowAndFail() {
        val network = initNetwork("InMobi", "{$account}")
        val settings = """{"banner":"1000","reward":"4000"}"""
        val rewarded = AgentProbe(AdType.Rewarded)
        val ad = network.initRewarded(NetworkConfig("InMobi", "", settings))
        rewarded.load(ad, settings, "InMobi")
        rewarded.show(ad)
        // The last entry reads "rewarded, closed" because AgentProbe's close checks the content's
        // state bit.
        assertEquals(listOf("loaded", "shown", "rewarded, closed"), rewarded.events)
        // The creative id is built from the placement, here "4000".
        assertEquals("inmobi-4000", ad.creativeId)

        val banner = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        val bannerAd = network.initBanner(NetworkConfig("InMobi", "", settings), BannerSize2.BANNER)
        banner.load(bannerAd, settings, "InMobi")
        assertEquals(listOf("loaded"), banner.events)

        // no placement: no fill, and a show before a load fails
        val inter = AgentProbe(AdType.Interstitial)
        val interAd = network.initInterstitial(NetworkConfig("InMobi", "", settings))
        inter.load(interAd, settings, "InMobi")
        inter.show(interAd)
        // With no inter placement the load fails with no fill, and the show that follows reports
        // that no ad is ready.
        assertEquals(listOf("failed 3 No Fill", "show failed: Ad not ready"), inter.events)
        // no account id: the SDK init fails
        assertEquals(3, initNetwork("InMobi", "{}").state)
    }
}
