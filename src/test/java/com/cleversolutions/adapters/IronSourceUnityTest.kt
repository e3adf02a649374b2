package com.cleversolutions.adapters

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdError2
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdListener2
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.impl.BannerView
import com.cleversolutions.internal.impl.ManagerImpl
import com.cleversolutions.internal.services.ConnectionInfo
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceLocator
import com.ironsource.mediationsdk.IronSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class IronSourceUnityTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = ArrayList<String>()
    private lateinit var manager: ManagerImpl
    private val recorder = object : AdEventListener, AdLoadCallback, AdListener2 {
        override fun onAdLoaded(type: AdType) { events += "loaded $type" }
        // manual loading tells the load callbacks "Ad not ready" when a show takes the ad
        override fun onAdFailedToLoad(type: AdType, error: String) { if (error != "Ad not ready") events += "failed $type: $error" }
        override fun onShown(ad: Ad) { events += "shown ${ad.network}" }
        override fun onShowFailed(message: String) { events += "show failed: $message" }
        override fun onComplete() { events += "complete" }
        override fun onClosed() { events += "closed" }
        override fun onAdLoaded() { events += "banner loaded" }
        override fun onAdFailed(error: AdError2) { events += "banner failed: $error" }
    }

    @Before
    fun online() {
        // manual loading: each load is the test's call; a fresh registry: networks not initialized
        CAS.settings.tcfVersion = 5
        MediationRegistry.mediationCache = null
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun restore() {
        CAS.settings.tcfVersion = -1
        System.clearProperty("cas.testMediationData")
        MediationRegistry.mediationCache = null
        ServiceLocator.testMode = null
        ServiceLocator.managers.clear()
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        CAS.manager = null
    }

    // A manager in test ad mode whose mediation data lists entries of the network with these settings
    private fun start(net: String, vararg settings: String) {
        val networks = settings.mapIndexed { i, s ->
            "{\"net\":\"$net\",\"label\":\"$i\",\"settings\":\"${s.replace("\"", "\\\"")}\"}"
        }
        System.setProperty("cas.testMediationData", "{\"networks\":[${networks.joinToString(",")}]}")
        manager = CAS.buildManager().withCasId(net).withTestAdMode(true).initialize(activity) as ManagerImpl
        manager.addAdLoadCallback(recorder)
        run { manager.initialized }
        manager.lastPageAd = null
    }

    private fun run(condition: () -> Boolean) {
        repeat(30) {
            shadowOf(Basement.workerHandler.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
        }
    }

    // Loads a banner in a banner view, then loads and shows an interstitial and a rewarded ad
    private fun loadAndShowAll(net: String) {
        BannerView(activity, null, 0).apply { setManager(manager); setAdListener(recorder) }.loadAd()
        run { "banner loaded" in events }
        manager.loadInterstitial()
        manager.loadRewardedAd()
        run { events.size >= 4 }
        manager.showInterstitial(activity, recorder)
        run { "closed" in events }
        manager.showRewarded(activity, recorder)
        run { events.count { it == "closed" } == 2 }
        assertEquals(
            listOf("loaded Banner", "banner loaded", "loaded Interstitial", "loaded Rewarded",
                "shown $net", "complete", "closed", "shown $net", "complete", "closed"),
            events
        )
    }

    @Test
    fun unityLoadsAndShowsEveryAdType() {
        start("Unity", "{\"gameId\":\"1\",\"banner\":\"banner\",\"inter\":\"video\",\"reward\":\"rewardedVideo\"}")
        loadAndShowAll("Unity")
    }

    @Test
    fun ironSourceDemandOnlyLoadsAndShowsEveryAdType() {
        start("IronSource", "{\"appKey\":\"k\",\"banner\":\"0\",\"inter\":\"1\",\"reward\":\"2\"}")
        loadAndShowAll("IronSource")
        // the initialized network forwards the app's activity lifecycle to the SDK
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(next.get(), IronSource.getResumedActivity())
        next.pause()
        assertNull(IronSource.getResumedActivity())
    }

    @Test
    fun ironSourceLevelPlayBidWinsAndShows() {
        // LevelPlay entries only bid: every ad here comes from a won bid
        start("IronSource", "{\"appKey\":\"k\",\"levelPlay\":true}")
        loadAndShowAll("IronSource")
    }

    @Test
    fun unityFailsWithoutPlacementOrGameId() {
        start("Unity", "{\"gameId\":\"1\",\"inter\":\"\"}")
        manager.loadInterstitial()
        run { events.isNotEmpty() }
        MediationRegistry.mediationCache = null
        ServiceLocator.managers.clear()
        start("Unity", "{\"gameId\":\"\",\"reward\":\"rewardedVideo\"}")
        manager.loadRewardedAd()
        run { events.size == 2 }
        assertEquals(listOf("failed Interstitial: No fill", "failed Rewarded: No fill"), events)
        val unity = MediationRegistry.getMediation("Unity")!!
        assertEquals(3, unity.state)
        assertEquals("INVALID_ARGUMENT Game id is empty", unity.errorMessage)
    }

    @Test
    fun ironSourceRoutesCallbacksByInstance() {
        // the first entry has no instance: no fill; the callbacks of the second reach its own agent
        start("IronSource", "{\"appKey\":\"k\",\"inter\":\"\"}", "{\"appKey\":\"k\",\"inter\":\"5\"}")
        manager.loadInterstitial()
        run { events.isNotEmpty() }
        assertEquals(listOf("loaded Interstitial"), events)
        val units = manager.interstitial.waterfall.units
        assertEquals(listOf(3, 0), units.map { it.state })
        assertEquals(3, units[0].lastErrorCode)
    }
}
