package com.cleversolutions.adapters

import android.app.Activity
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.internal.services.MediationRegistry
import com.ironsource.mediationsdk.IronSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IronSourceUnityTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun restore() = ManagerRun.restore()

    // A banner, an interstitial and a rewarded ad of the network through a manager; checks the
    // events but the revenue of the shown ads, and returns the run
    private fun loadAndShowAll(net: String, settings: String): ManagerRun {
        val run = ManagerRun(activity, net, net, settings)
        val events = run.loadBannerAndShowBoth()
        assertEquals(
            listOf("loaded Banner", "banner loaded", "loaded Interstitial", "shown $net", "complete", "closed",
                "loaded Rewarded", "shown $net", "complete", "closed"),
            events.map { it.replace(Regex(" [0-9.E-]+$"), "") }
        )
        return run
    }

    @Test
    fun unityLoadsAndShowsEveryAdType() {
        loadAndShowAll("Unity", """{"gameId":"1","banner":"banner","inter":"video","reward":"rewardedVideo"}""")
    }

    @Test
    fun ironSourceDemandOnlyLoadsAndShowsEveryAdType() {
        loadAndShowAll("IronSource", """{"appKey":"k","banner":"0","inter":"1","reward":"2"}""")
        // the initialized network forwards the app's activity lifecycle to the SDK
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        // setup() resumes the new activity, so the SDK sees it as the resumed one; pausing it
        // clears that.
        assertSame(next.get(), IronSource.getResumedActivity())
        next.pause()
        assertNull(IronSource.getResumedActivity())
    }

    @Test
    fun ironSourceLevelPlayBidWinsAndShows() {
        // LevelPlay entries only bid: every ad here comes from a won bid, at the revenue the SDK
        // reports (the stand-in's numeric app key in micros), or at the floor when it reports none
        val run = loadAndShowAll("IronSource", """{"appKey":"2500","levelPlay":true}""")
        // The app key 2500 read as micros gives 2500 / 1 000 000 = 0.0025, the same for the
        // interstitial and the rewarded show.
        assertEquals(listOf("shown IronSource 0.0025", "shown IronSource 0.0025"), run.events.filter { it.startsWith("shown") })
        // the banner, once in the activity's layout, is presented once, at the revenue of its impression data
        activity.setContentView(run.banner)
        waitFor { run.events.any { it.startsWith("banner presented") } }
        // This condition never holds, so the loopers run all 200 rounds (about 2 s of sleeps)
        // before presentations are counted.
        waitFor { false } // the loopers run on: no second presentation
        assertEquals(listOf("banner presented IronSource 0.0025"), run.events.filter { it.startsWith("banner presented") })
        // The first manager's registry, cache and mediation data must be reset before a second
        // manager is built.
        ManagerRun.restore()
        val unknown = ManagerRun(activity, "IronSource", "IronSource", """{"appKey":"k","levelPlay":true}""")
        // Index 1 is the first "shown" event, after "loaded Interstitial"; the key "k" is not a
        // number, so the price is the floor.
        assertEquals("shown IronSource 1.0E-6", unknown.loadAndShowBoth()[1])
        // the SDK tells no revenue: the close still counts one impression at the estimate
        assertEquals(listOf(1.0E-6, 1.0E-6), unknown.impressions)
    }

    @Test
    fun unityFailsWithoutPlacementOrGameId() {
        val first = ManagerRun(activity, "Unity", "Unity", """{"gameId":"1","inter":""}""")
        first.manager.loadInterstitial()
        waitFor { first.events.isNotEmpty() }
        ManagerRun.restore()
        val second = ManagerRun(activity, "Unity", "Unity", """{"gameId":"","reward":"rewardedVideo"}""")
        second.manager.loadRewardedAd()
        waitFor { second.events.isNotEmpty() }
        // The no-fill text is the same whether the placement or the game id is empty.
        assertEquals(listOf("failed Interstitial: No fill", "failed Rewarded: No fill"), first.events + second.events)
        val unity = MediationRegistry.getMediation("Unity")!!
        // The init without a game id leaves the network in state 3 with the SDK's message.
        assertEquals(3, unity.state)
        assertEquals("INVALID_ARGUMENT Game id is empty", unity.errorMessage)
    }

    @Test
    fun ironSourceRoutesCallbacksByInstance() {
        // the first entry has no instance: no fill; the callbacks of the second reach its own agent
        val run = ManagerRun(activity, "IronSource", "IronSource", """{"appKey":"k","inter":""}""", """{"appKey":"k","inter":"5"}""")
        run.manager.loadInterstitial()
        waitFor { run.events.isNotEmpty() }
        assertEquals(listOf("loaded Interstitial"), run.events)
        val units = run.manager.interstitial.waterfall.units
        // Units are in waterfall order: the entry with no instance is in state 3 with error code
        // 3, the second in state 0.
        assertEquals(listOf(3, 0), units.map { it.state })
        assertEquals(3, units[0].lastErrorCode)
    }
}
