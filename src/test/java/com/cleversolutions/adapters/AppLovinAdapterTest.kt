/*
 * Tests the AppLovin adapter through a manager run and through one directly driven banner agent.
 * Manager tests build a ManagerRun with one AppLovin entry, load and show, and compare the event
 * strings. They then read the adapter's sdk object to check its init mode, ad unit ids, targeting
 * and verbose logging. Targeting, the debug flag and manager state are process-wide, so restore
 * resets them after every test.
 */
package com.cleversolutions.adapters

import android.app.Activity
import com.applovin.sdk.AppLovinGender
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.DebugDisabledEvent
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceLocator
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLovinAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun restore() {
        // Without this reset, gender 2 and age 30 from the first test would reach the next SDK
        // set-up.
        CAS.targetingOptions.gender = 0
        CAS.targetingOptions.age = 0
        ServiceLocator.isDebug = false
        ManagerRun.restore()
    }

    private fun loadAndShowAll(settings: String) = ManagerRun(activity, "applovin", "AppLovin", settings).loadBannerAndShowBoth()

    @Test
    fun classicZonesLoadAndShowAndTheSdkGetsTargetingAndDebugMode() {
        // Set before ManagerRun is built, because the SDK is initialized inside its constructor.
        CAS.targetingOptions.gender = 2
        CAS.targetingOptions.age = 30
        ServiceLocator.isDebug = true
        val events = loadAndShowAll("""{"banner":"zone-b","inter":"zone-i","reward":"zone-r"}""")
        assertEquals(
            listOf("loaded Banner", "banner loaded", "loaded Interstitial", "shown AppLovin", "complete", "closed",
                "loaded Rewarded", "shown AppLovin", "complete", "closed"),
            // waterfall ads carry the default estimate (0.001 per mille), left out here
            events.map { it.substringBefore(" 1.0") }
        )
        // The registry returns the adapter instance the manager used, so its sdk reflects this
        // run.
        val network = MediationRegistry.getMediation("AppLovin") as AppLovinAdapter
        // zones only: the SDK starts in plain mode
        assertEquals("cas" to emptyList<String>(), network.sdk.mediationProvider to network.sdk.settings.initializationAdUnitIds)
        assertEquals(AppLovinGender.FEMALE, network.sdk.targetingData.gender)
        // Age is turned into a birth year from the current calendar year: age 30 in year Y gives Y
        // − 30.
        assertEquals(Calendar.getInstance()[Calendar.YEAR] - 30, network.sdk.targetingData.yearOfBirth)
        assertTrue(network.sdk.settings.isVerboseLoggingEnabled)
        // Running the event directly shows the adapter follows a debug change made after
        // initialization.
        DebugDisabledEvent().run()
        assertFalse(network.sdk.settings.isVerboseLoggingEnabled)
    }

    @Test
    fun maxBidsWinTheAuctionAndShow() {
        // the stand-in's revenue is the ad unit id / 1e6: "2500" bids 2.5
        assertEquals(
            listOf("loaded Banner", "banner loaded", "loaded Interstitial", "shown AppLovin 0.0025", "complete", "closed",
                "loaded Rewarded", "shown AppLovin 0.004", "complete", "closed"),
            loadAndShowAll("""{"banner_AdUnit":"1500","inter_AdUnit":"2500","reward_AdUnit":"4000"}""")
        )
        // the entry's MAX ad units start the SDK in MAX mode
        val network = MediationRegistry.getMediation("AppLovin") as AppLovinAdapter
        // The ids are listed in entry order: banner, inter, reward.
        assertEquals("max" to listOf("1500", "2500", "4000"), network.sdk.mediationProvider to network.sdk.settings.initializationAdUnitIds)
    }

    @Test
    fun noZoneIsNoFill() {
        // without a zone the SDK's default zone is asked, which the stand-in leaves unfilled
        val run = ManagerRun(activity, "applovin.none", "AppLovin", "{}")
        // waitFor stops at the first event, so exactly one failure is expected.
        run.manager.loadInterstitial()
        waitFor { run.events.isNotEmpty() }
        assertEquals(listOf("failed Interstitial: No fill"), run.events)
        val unit = run.manager.interstitial.waterfall.units.single()
        // The waterfall holds a single unit; its code 3 with "No Fill" is reported by the manager
        // as "No fill".
        assertEquals(3 to "No Fill", unit.lastErrorCode to unit.errorMessage)
    }

    @Test
    fun bannerResumedBeforeItsFirstAdStillLoads() {
        val settings = """{"banner":"zone-b"}"""
        val banner = AgentProbe.initNetwork("AppLovin", settings).initBanner(NetworkConfig("AppLovin", "", settings), BannerSize2.BANNER)
        // resume is called before any load; the test checks it does not stop the later load from
        // reporting "loaded".
        banner.resume()
        val probe = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        probe.load(banner, settings, "AppLovin")
        assertEquals(listOf("loaded"), probe.events)
    }
}
