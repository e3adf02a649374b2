/*
 * Starts a full manager in test ad mode, with mediation data passed in through the
 * cas.testMediationData system property, each entry an AdMob network with its own settings.
 * start() builds and initializes the manager and registers recorder, which turns every load and ad
 * event into a string in events. run() then idles the worker looper and the main looper in turn
 * until a condition holds. online() fixes the loading mode, impression counters and a Wi-Fi
 * connection before each test. restore() resets the shared CAS and ServiceLocator state
 * afterwards, since settings and managers are held statically across tests.
 */
package com.cleversolutions.adapters

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.content.CallbackRunner
import com.cleversolutions.internal.content.CasContent
import com.cleversolutions.internal.impl.ManagerImpl
import com.cleversolutions.internal.services.ConnectionInfo
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceLocator
import com.google.android.gms.ads.FullScreenAd
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AdMobAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Filled by recorder; tests compare it in order, some after filtering out load failures.
     */
    private val events = ArrayList<String>()
    private lateinit var manager: ManagerImpl

    /**
     * One object serves as both load callback and event listener, so a single list shows the order
     * of loads and ad events; impressions carry network and revenue.
     */
    private val recorder = object : AdEventListener, AdLoadCallback {
        override fun onAdLoaded(type: AdType) { events += "loaded $type" }
        override fun onAdFailedToLoad(type: AdType, error: String) { events += "failed $type: $error" }
        override fun onShown(ad: Ad) { events += "shown" }
        override fun onImpression(ad: Ad) { events += "impression ${ad.network} ${ad.revenue}" }
        override fun onShowFailed(message: String) { events += "show failed: $message" }
        override fun onClicked() { events += "clicked" }
        override fun onComplete() { events += "complete" }
        override fun onClosed() { events += "closed" }
    }

    @Before
    fun online() {
        // manual loading: each load is the test's call
        CAS.settings.loadingMode = 5
        // the impression counters of a fresh process (the ones in memory outlive each test's prefs)
        ServiceLocator.impressionDepth = 0
        ServiceLocator.impressionRevenue = 0
        // the manager's start makes a network monitor that sees this test's connection
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        // The active network is given internet capability over Wi-Fi before any manager starts.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun restore() {
        // Each value a test may change goes back to its starting state, and the property is
        // removed so the next start() sets fresh data.
        CAS.settings.loadingMode = -1
        CAS.settings.interstitialInterval = -1
        ServiceLocator.analytics.state = 4
        ServiceLocator.testMode = null
        ServiceLocator.managers.clear()
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        CAS.manager = null
        System.clearProperty("cas.testMediationData")
    }

    // A manager in test ad mode whose mediation data lists AdMob entries with these settings
    private fun start(id: String, vararg settings: String) {
        // Each entry gets its index as label and its settings escaped into a string, so "{}"
        // becomes {"net":"AdMob","label":"0","settings":"{}"}.
        val networks = settings.mapIndexed { i, s ->
            "{\"net\":\"AdMob\",\"label\":\"$i\",\"settings\":\"${s.replace("\"", "\\\"")}\"}"
        }
        System.setProperty("cas.testMediationData", "{\"networks\":[${networks.joinToString(",")}]}")
        // The property is set first so the data is in place when the manager initializes.
        manager = CAS.buildManager().withCasId(id).withTestAdMode(true).initialize(activity) as ManagerImpl
        manager.addAdLoadCallback(recorder)
        // Waits until the manager reports initialized, or for 20 rounds at most.
        run { manager.initialized }
        // no house ad in place of a missing one
        manager.lastPageAd = null
    }

    // Runs the worker and the main looper until the condition holds
    private fun run(condition: () -> Boolean) {
        // Worker first, then main, each round; it returns early once condition holds, and
        // otherwise returns after 20 rounds without failing, leaving it to the assertions that
        // follow.
        repeat(20) {
            shadowOf(Basement.workerHandler.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
        }
    }

    /**
     * Returns silently if the event never comes; the next assertion catches a missing one.
     */
    private fun waitFor(event: String) = run { event in events }

    @Test
    fun registryCreatesAdMobAndSkipsAbsentNetworks() {
        start("admob.registry", "{}")
        assertTrue(MediationRegistry.getMediation("AdMob") is AdMobAdapter)
        // a listed network without an adapter class in the build
        assertNull(MediationRegistry.getMediation("Chartboost"))
    }

    @Test
    fun loadsInterstitialAndRewardedAndFailsWithoutAdUnit() {
        start("admob.load", "{\"inter_AdUnit\":\"ca-app-pub-1/100\",\"reward_AdUnit\":\"\"}")
        manager.loadInterstitial()
        manager.loadRewardedAd()
        run { events.size >= 2 }
        // Compared as a set, so either order of the two results passes.
        assertEquals(setOf("loaded Interstitial", "failed Rewarded: No fill"), events.toSet())
        assertTrue(manager.isInterstitialReady())
    }

    @Test
    fun nextAgentLoadsAfterFailedOne() {
        // The first entry has an empty ad unit and the second loads; only the success reaches
        // events, so the failed attempt is not reported to the app.
        start("admob.next", "{\"inter_AdUnit\":\"\"}", "{\"inter_AdUnit\":\"ca-app-pub-1/100\"}")
        manager.loadInterstitial()
        waitFor("loaded Interstitial")
        assertEquals(listOf("loaded Interstitial"), events)
    }

    @Test
    fun loadTimeoutFailsTheRequestAndALateFillIsStillReported() {
        start("admob.timeout", "{\"inter_AdUnit\":\"ca-app-pub-1/100\"}")
        manager.loadInterstitial()
        // until the agent waits for the network, whose answer stays on the main looper
        val units = manager.interstitial.waterfall.units
        // Idles the worker until the first unit reaches state 2, without letting the main looper
        // deliver its pending answer.
        for (i in 0 until 20) {
            shadowOf(Basement.workerHandler.looper).idle()
            if ((units[0] as? MediationAd)?.state == 2) break
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two seconds on the worker with the answer still held back fail the request with No fill.
        shadowOf(Basement.workerHandler.looper).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("failed Interstitial: No fill"), events)
        // Idling the main looper then delivers the late fill, which is reported as a load.
        waitFor("loaded Interstitial")
        assertEquals(listOf("failed Interstitial: No fill", "loaded Interstitial"), events)
    }

    @Test
    fun interstitialShowsThenIntervalCapFailsSecondShow() {
        CAS.settings.interstitialInterval = 60
        // A 60-second interval measured from a last show time of 0, so the first show goes ahead
        // and the second, made right after, is refused.
        CasContent.lastShowTime.set(0)
        // ad_impression events to Firebase, at full value
        ServiceLocator.analytics.state = 0x100
        FirebaseAnalytics.events.clear()
        // The revenue asserted below, 0.0025 and the stored 2500, matches the 2500 at the end of
        // this ad unit.
        start("admob.inter", "{\"inter_AdUnit\":\"ca-app-pub-1/2500\"}")
        val prefs = activity.getPreferences()
        manager.loadInterstitial()
        waitFor("loaded Interstitial")
        manager.showInterstitial(activity, recorder)
        waitFor("shown")
        FullScreenAd.onScreen!!.click()
        waitFor("clicked")
        // Advancing the main looper one second is what brings complete and closed here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("closed")
        manager.showInterstitial(activity, recorder)
        waitFor("show failed: Interval between ads has not passed")
        // Load failures are filtered out, so only the successful load and the show sequence are
        // compared.
        assertEquals(
            listOf("loaded Interstitial", "impression AdMob 0.0025", "shown", "clicked", "complete", "closed",
                "show failed: Interval between ads has not passed"),
            events.filter { !it.startsWith("failed") }
        )
        // The impression is counted, with the value the network paid
        assertEquals(1, prefs.getInt("prefs_impression_depth", 0))
        // The stored 2500 against the reported 0.0025 is a factor of 1000000.
        assertEquals(2500L, prefs.getLong("prefs_impression_revenue", 0))
        val event = FirebaseAnalytics.events.single()
        assertEquals("ad_impression", event.name)
        assertEquals(0.0025, event.params.getDouble("value"), 1e-9)
    }

    @Test
    fun combinedCompleteAndClosedEventTellsBoth() {
        // Case 4 reports both complete and closed, in that order.
        CallbackRunner(recorder).post(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("complete", "closed"), events)
    }

    @Test
    fun rewardedCompletesBeforeCloseThenInterstitialStandsInForIt() {
        start("admob.reward", "{\"inter_AdUnit\":\"ca-app-pub-1/100\",\"reward_AdUnit\":\"ca-app-pub-1/4000\"}")
        manager.showRewarded(activity, recorder)
        // Showing before any load fails with Ad not ready.
        waitFor("show failed: Ad not ready")
        manager.loadRewardedAd()
        waitFor("loaded Rewarded")
        manager.showRewarded(activity, recorder)
        waitFor("shown")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("closed")
        assertEquals(
            listOf("show failed: Ad not ready", "loaded Rewarded", "impression AdMob 0.004", "shown", "complete", "closed"),
            events.filter { !it.startsWith("failed") }
        )
        // the rewarded ad is used up: a loaded interstitial is shown instead
        manager.loadInterstitial()
        waitFor("loaded Interstitial")
        // Cleared so the next comparison sees only this show.
        events.clear()
        manager.showRewarded(activity, recorder)
        waitFor("shown")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("closed")
        // The rewarded call shows the interstitial instead, with revenue 1.0E-4, matching the /100
        // at the end of its ad unit.
        assertEquals(listOf("impression AdMob 1.0E-4", "shown", "complete", "closed"), events.filter { !it.startsWith("failed") })
    }
}
