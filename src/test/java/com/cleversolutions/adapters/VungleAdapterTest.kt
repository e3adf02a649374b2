/*
 * Tests the Vungle adapter against a local bid server that reads its prices from a temp JSON file
 * keyed by placement. The init block swaps the shared HTTP client for one whose interceptor
 * records each requested URL and then sends the request to that server. restore closes the server,
 * puts the original client back and resets the manager. The tests cover manager bidding at the
 * endpoint, one live banner per placement, bid failures (no token, no bid, a different network
 * monitor) and SDK error mapping.
 */
package com.cleversolutions.adapters

import android.app.Activity
import android.view.ViewGroup
import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.adapters.vungle.VungleBannerAdapter
import com.cleversolutions.adapters.vungle.VungleInterstitialAdapter
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.ConnectionInfo
import com.cleversolutions.internal.services.ServiceLocator
import server.BidServer
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VungleAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The original client is kept so restore can reinstall it. Otherwise later tests would still
     * go to a closed server.
     */
    private val client = ServiceLocator.httpClient
    private val server = BidServer(File.createTempFile("bids", ".json").apply {
        deleteOnExit()
        writeText("""{"inter-1":{"price":2.5},"reward-1":{"price":4.0},"banner-1":{"price":1.5}}""")
    })
    /**
     * The interceptor appends from HTTP threads while the test thread reads, so a copy-on-write
     * list is used.
     */
    private val urls = CopyOnWriteArrayList<String>()

    init {
        // the bid endpoint's calls reach the stand-in
        ServiceLocator.httpClient = client.newBuilder().addInterceptor { chain ->
            val url = chain.request().url()
            // The URL is recorded before it is rewritten, so the test can check the real endpoint.
            urls += url.toString()
            // Only scheme, host and port change. The path and query reach the local server as they
            // were sent.
            chain.proceed(chain.request().newBuilder().url(url.newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build()).build())
        }.build()
    }

    @After
    fun restore() {
        // The server is closed first. The shared client and the manager are then put back for the
        // next test.
        server.close()
        ServiceLocator.httpClient = client
        ManagerRun.restore()
    }

    @Test
    fun managerBidsAtTheEndpointThenLoadsAndShowsTheMarkup() {
        val run = ManagerRun(activity, "vungle.full", "Vungle", """{"appId":"v-1","endPointId":"ep-7","inter":"inter-1","reward":"reward-1"}""")
        assertEquals(
            listOf("loaded Interstitial", "shown Vungle 0.0025", "complete", "closed", "loaded Rewarded", "shown Vungle 0.004", "complete", "closed"),
            run.loadAndShowBoth()
        )
        // Both ad types bid at the same endpoint, built from endPointId "ep-7", which is why the
        // list is made distinct.
        assertEquals(listOf("https://rtb.ads.vungle.com/bid/t/ep-7"), urls.distinct())
    }

    @Test
    fun bannerBidShowsAndOnlyOneBannerPerPlacementLives() {
        initNetwork("Vungle", """{"appId":"v-1"}""")
        // The file prices "banner-1" at 1.5.
        val first = ManagerRun.bidFlow(AdType.Banner, NetworkConfig("Vungle", "", """{"banner":"banner-1"}"""), BannerSize2.BANNER) as MediationBanner
        assertEquals(1.5, first.getPrice(), 1e-9)
        val probe = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        first.content = probe.content
        // Attaching the view creates the SDK banner as the first child of the adapter's view.
        first.onViewAttached()
        val sdkBanner = (first.view as ViewGroup).getChildAt(0) as VungleBanner
        sdkBanner.click()
        waitFor { "clicked" in probe.events }
        // a second banner of the placement waits until the first is replaced, which destroys it
        val next = VungleBannerAdapter("banner-1", "markup-2")
        probe.load(next, "{}", "Vungle")
        first.onAdDestroyed()
        probe.load(next, "{}", "Vungle")
        // While the first banner lives, the second load fails with code 0 "Instance already
        // presenting or loading". After onAdDestroyed the same load succeeds, and the first SDK
        // banner has been destroyed.
        assertEquals(listOf("clicked", "failed 0 Instance already presenting or loading", "loaded"), probe.events)
        assertTrue(sdkBanner.destroyed)
    }

    @Test
    fun bidFailsWithoutTokenWithoutBidAndOffline() {
        val network = initNetwork("Vungle", """{"appId":"v-1","endPointId":"ep-7"}""")
        // The helper waits until the unit reaches state 3, which each case below reaches by
        // failing.
        fun bid(placement: String): BidRequest {
            val unit = network.initBidding(2, NetworkConfig("Vungle", "", """{"inter":"$placement"}"""), null)!!
            unit.startBid(BidRequestBuilder(activity))
            waitFor { unit.state == 3 }
            return unit
        }
        // An empty placement gets no bid token, and the bid fails before any request.
        assertEquals("Bid token is empty", bid("").errorMessage)
        // the endpoint has no bid for the placement
        assertEquals("No bid", bid("inter-9").errorMessage)
        // With a ConnectionInfo over the test application as the network monitor, the bid for
        // "inter-1", which the server does price, fails with code 2.
        ServiceLocator.networkMonitor = ConnectionInfo(RuntimeEnvironment.getApplication())
        assertEquals(2 to "Not connection", bid("inter-1").let { it.lastErrorCode to it.errorMessage })
    }

    @Test
    fun emptyMarkupIsNoFillAndSdkErrorsMapToMediationCodes() {
        initNetwork("Vungle", """{"appId":"v-1"}""")
        val probe = AgentProbe(AdType.Interstitial)
        // The markup is empty.
        val ad = VungleInterstitialAdapter("inter-1", "")
        // Showing before any load reports not ready. The load then fails with code 3 "No Fill".
        probe.show(ad)
        probe.load(ad, "{}", "Vungle")
        assertEquals(listOf("show failed: Ad not ready", "failed 3 No Fill"), probe.events)
        // SDK codes 4, 11, 13 and 99 map to 1001 "Ad Expired", 2 "No connection", 6 with "Vungle
        // error 13" and 0 "Unknown error".
        val codes = listOf(4, 11, 13, 99).map { code ->
            ad.onError("inter-1", VungleException(code))
            idle()
            "${ad.lastErrorCode} ${ad.errorMessage}"
        }
        assertEquals(listOf("1001 Ad Expired", "2 No connection", "6 Vungle error 13", "0 Unknown error"), codes)
    }
}
