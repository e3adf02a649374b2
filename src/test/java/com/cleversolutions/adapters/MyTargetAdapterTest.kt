/*
 * Defines BidRun, a manager harness whose HTTP calls all go to a local BidServer, and a test of
 * myTarget ads loaded by bid. BidRun's constructor changes several globals before it initializes
 * the manager. It wraps the shared HTTP client, fakes an online connection and sets the test
 * mediation data. close() undoes each change and is called by the test's @After. The test loads a
 * banner, then an interstitial and a rewarded ad, shows both and checks the callback order. It
 * also checks the set of bid, win and billing calls the server received; a set is used because
 * notices go out unawaited.
 */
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
import com.my.target.ads.MyTargetView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.BidServer

/**
 * An online manager in test ad mode, manual loading, whose mediation data lists [networks]
 * (name to settings); the bid endpoints are answered by a [BidServer] over [slots] (its JSON file),
 * reached through an interceptor on ServiceLocator's client. [events] records the callbacks.
 */
internal class BidRun(val activity: Activity, slots: String, vararg networks: Pair<String, String>) :
    AdEventListener, AdLoadCallback, AdListener2 {
    /**
     * Load, show and banner callbacks all land here because BidRun implements all three listener
     * interfaces.
     */
    val events = ArrayList<String>()
    /**
     * The slots JSON is written to a temporary file that is deleted when the JVM exits.
     */
    val server = BidServer(File.createTempFile("bids", ".json").apply { deleteOnExit(); writeText(slots) }, true)
    val manager: ManagerImpl
    /**
     * Captured before init replaces the client, so close() can put the original back.
     */
    private val client = ServiceLocator.httpClient

    init {
        CAS.settings.loadingMode = 5
        // Clearing the cache makes the registry read the new mediation data.
        MediationRegistry.mediationCache = null
        // the bidder asks for an address of the device
        ServiceLocator.deviceInfo.ipAddress = "203.0.113.7"
        // Rewrites each request's scheme, host and port to the local server and keeps path and
        // query, so every endpoint the adapter calls reaches the BidServer.
        ServiceLocator.httpClient = client.newBuilder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        // Gives Robolectric's active network an internet capability so the manager sees itself
        // online and sends requests.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Each settings string is embedded as a JSON string value, so its quotes are escaped;
        // every label is empty.
        val entries = networks.joinToString(",") { (net, settings) ->
            """{"net":"$net","label":"","settings":"${settings.replace("\"", "\\\"")}"}"""
        }
        // Must be set before buildManager, which reads this data during initialize.
        System.setProperty("cas.testMediationData", """{"networks":[$entries]}""")
        manager = CAS.buildManager().withCasId("bid.run").withTestAdMode(true).initialize(activity) as ManagerImpl
        manager.addAdLoadCallback(this)
        waitFor { manager.initialized }
        manager.lastPageAd = null
    }

    /** Runs the loopers (HTTP calls run on the executor) until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        // 300 rounds with 10 ms sleeps allow roughly three seconds. If the condition never holds,
        // it returns without failing, and the assertions that follow catch it.
        repeat(300) {
            shadowOf(Basement.workerHandler.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The server's calls once there are [count] (notices are sent on the executor, unawaited). */
    fun calls(count: Int): List<String> {
        // Waits until at least count calls have arrived, then returns a copy, so later calls do
        // not change the result.
        waitFor { server.calls.size >= count }
        return server.calls.toList()
    }

    /**
     * Reverses each global change made by init, and also resets the manager list and the global
     * manager.
     */
    fun close() {
        server.close()
        ServiceLocator.httpClient = client
        ServiceLocator.deviceInfo.ipAddress = null
        ServiceLocator.testMode = null
        ServiceLocator.managers.clear()
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        MediationRegistry.mediationCache = null
        System.clearProperty("cas.testMediationData")
        CAS.settings.loadingMode = -1
        CAS.manager = null
    }

    override fun onAdLoaded(type: AdType) { events += "loaded $type" }
    // manual loading tells the load callbacks "Ad not ready" when a show takes the ad
    override fun onAdFailedToLoad(type: AdType, error: String) { if (error != "Ad not ready") events += "failed $type: $error" }
    /**
     * Records only the network, not the revenue.
     */
    override fun onShown(ad: Ad) { events += "shown ${ad.network}" }
    override fun onComplete() { events += "complete" }
    override fun onClosed() { events += "closed" }
    /**
     * AdListener2 callbacks carry a "banner" prefix to tell them apart from the manager's load
     * callbacks.
     */
    override fun onAdLoaded() { events += "banner loaded" }
    override fun onAdFailed(error: AdError2) { events += "banner failed: $error" }
    override fun onAdClicked() { events += "banner clicked" }
}

@RunWith(RobolectricTestRunner::class)
class MyTargetAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private lateinit var run: BidRun

    @After
    fun restore() = run.close()

    @Test
    fun bannerInterstitialAndRewardedLoadByBidAndShow() {
        // Slot keys match the entry's banner, inter and reward ids 1, 2 and 3, priced 1.0, 2.0 and
        // 3.0.
        run = BidRun(activity, """{"1":{"price":1.0},"2":{"price":2.0},"3":{"price":3.0}}""",
            "myTarget" to """{"banner":1,"inter":2,"reward":3,"appId":"app-1","sspId":"ssp-1"}""")
        // The run is the banner's listener, which yields "banner loaded" and "banner clicked".
        val banner = BannerView(activity, null, 0).apply { setManager(run.manager); setAdListener(run) }
        banner.loadAd()
        run.waitFor { "banner loaded" in run.events }
        // on screen: the banner's view is attached, which sends its billing notice
        activity.setContentView(banner)
        // Waits for the ad view to be added under the banner before clicking it.
        run.waitFor { banner.childCount == 1 }
        (banner.getChildAt(0) as MyTargetView).click()
        // Both fullscreen ads load before either is shown, so both load events come before the
        // first "shown".
        run.manager.loadInterstitial()
        run.waitFor { "loaded Interstitial" in run.events }
        run.manager.loadRewardedAd()
        run.waitFor { "loaded Rewarded" in run.events }
        run.manager.showInterstitial(activity, run)
        run.waitFor { "closed" in run.events }
        run.manager.showRewarded(activity, run)
        run.waitFor { run.events.count { it == "closed" } == 2 }
        // Slot 2, priced 2.0, clears at 80 % = 1.6. Its win and billing URLs carry "1.60000", and
        // each slot also gets one bid request at floor 0.0, making nine calls in all.
        assertEquals(
            listOf("loaded Banner", "banner loaded", "banner clicked", "loaded Interstitial", "loaded Rewarded",
                "shown myTarget", "complete", "closed", "shown myTarget", "complete", "closed"),
            run.events
        )
        // with no other offer a bid clears at 80 % of its price; the billing notice goes at the show
        assertEquals(
            listOf("1" to "0.8", "2" to "1.6", "3" to "2.4").flatMap { (slot, price) ->
                listOf("bid $slot floor 0.0", "/win?slot=$slot&price=${price}0000", "/bill?slot=$slot&price=${price}0000")
            }.toSet(),
            run.calls(9).toSet()
        )
    }
}
