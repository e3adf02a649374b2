/*
 * Exercises the adapter in Robolectric along three paths: bidding over HTTP, waterfall loads
 * through AgentProbe, and a full ManagerRun that loads and shows both full-screen formats. start()
 * wraps the shared HTTP client so every bid request is copied into sent and redirected to a local
 * BidServer that prices zones from a JSON file. It also sets a fixed IP, and stop() puts the
 * client, both addresses and ManagerRun's state back. bid() starts a bid and polls until the unit
 * leaves state 2 or 200 rounds pass.
 */
package com.cleversolutions.adapters

import android.app.Activity
import server.BidServer
import com.adcolony.sdk.i_2
import com.adcolony.sdk.l0_2
import com.adcolony.sdk.x_2
import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.adcolony.AdColonyBannerAgent
import com.cleversolutions.adapters.adcolony.AdColonyRewardedAgent
import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.ServiceLocator
import java.io.File
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdColonyAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val client = ServiceLocator.httpClient
    private val info = ServiceLocator.deviceInfo
    /**
     * Saved so stop() can restore both addresses the test overwrites or clears.
     */
    private val ips = info.ipAddress to info.ipv6Address
    /**
     * JSON members spliced into each settings string; the request-body checks expect app-1 and
     * pub-1 back.
     */
    private val keys = """"appId":"app-1","publisherId":"pub-1""""
    /** The bid requests sent: URL and body. */
    private val sent = ArrayList<Pair<String, JSONObject>>()
    private lateinit var server: BidServer

    @Before
    fun start() {
        val bids = File.createTempFile("adcolony", ".json").apply { deleteOnExit() }
        // Zone prices the server bids; zones missing from this file get no bid.
        bids.writeText("""{"zone-i":{"price":2.5},"zone-r":{"price":4.0},"zone-b":{"price":1.5}}""")
        server = BidServer(bids)
        // A fixed address so bid requests can be built; the last bidding check clears it.
        info.ipAddress = "203.0.113.7"
        // the bid URL stays; the run reaches the stand-in on 127.0.0.1
        ServiceLocator.httpClient = client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            // The body is read before forwarding; every intercepted request must have one, or the
            // !! throws.
            val body = Buffer().also { request.body()!!.writeTo(it) }.readUtf8()
            // sent keeps the URL as it was before redirection, which is what the URL check
            // compares.
            synchronized(sent) { sent += request.url().toString() to JSONObject(body) }
            // Only scheme, host and port change, so the path and query reach the local server as
            // sent.
            val local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build()
            chain.proceed(request.newBuilder().url(local).build())
        }.build()
    }

    @After
    fun stop() {
        // Shared ServiceLocator values outlive the test, so each one changed in start() or by a
        // test is put back.
        server.close()
        ServiceLocator.httpClient = client
        info.ipAddress = ips.first
        info.ipv6Address = ips.second
        ManagerRun.restore()
    }

    private fun bid(network: AdColonyAdapter, type: Int, zone: String, size: BannerSize2? = null): BidRequest {
        // Settings map both banner and inter to the same zone; initBidding returns null without an
        // SSP id, hence the !!.
        val unit = network.initBidding(type, NetworkConfig("AdColony", "", """{"banner":"$zone","inter":"$zone"}"""), size)!!
        unit.startLoading()
        unit.startBid(BidRequestBuilder(activity))
        // Up to 200 rounds of 10 ms sleeps, about two seconds; a unit still in state 2 after that
        // is returned as it is.
        repeat(200) {
            idle()
            if (unit.state != 2) return unit
            Thread.sleep(10)
        }
        return unit
    }

    @Test
    fun managerBidsOverHttpThenShowsTheWinners() {
        // Prices 2.5 and 4.0 for zone-i and zone-r come back as impression values 0.0025 and
        // 0.004, a factor of 1000.
        val run = ManagerRun(activity, "adcolony.full", "AdColony", """{$keys,"sspId":"ssp-7","inter":"zone-i","reward":"zone-r"}""")
        run.loadAndShowBoth()
        assertEquals(
            listOf("loaded Interstitial", "failed Interstitial: Ad not ready", "shown AdColony 0.0025", "complete", "closed",
                "loaded Rewarded", "failed Rewarded: Ad not ready", "shown AdColony 0.004", "complete", "closed"),
            run.events
        )
        // The SSP id becomes the ssp_id query parameter of the recorded URL.
        assertEquals("https://rtb.adcolony.com/bid_request?ssp_id=ssp-7", sent[0].first)
    }

    @Test
    fun bidRequestBodyAndResponse() {
        val network = initNetwork("AdColony", """{$keys,"sspId":"ssp-7"}""") as AdColonyAdapter
        val banner = bid(network, 1, "zone-b", BannerSize2.MEDIUM_RECTANGLE)
        // zone-b is priced 1.5 in the bid file.
        assertEquals(1.5, banner.getPrice(), 1e-9)
        // the signals travel in the request and come back as the ad markup
        assertEquals("signals-app-1", banner.bidSettings!!.adMarkup)
        assertEquals(AdColonyBannerAgent::class, banner.createAgent()::class)
        val body = sent.single().second
        val imp = body.getJSONArray("imp").getJSONObject(0)
        assertEquals(body.getString("id"), imp.getString("id"))
        assertEquals("zone-b", imp.getString("tagid"))
        assertEquals("signals-app-1 zone-b app-1", imp.getJSONObject("ext").run { "${get("adc_data")} ${get("adc_zone_id")} ${get("adc_app_id")}" })
        // MEDIUM_RECTANGLE is sent as 300x250.
        assertEquals("300x250", imp.getJSONObject("banner").run { "${get("w")}x${get("h")}" })
        assertEquals("app-1 pub-1", body.getJSONObject("app").run { "${get("id")} ${getJSONObject("publisher").get("id")}" })
        assertEquals(2, body.getInt("at"))

        val inter = bid(network, 2, "zone-i")
        val video = sent.last().second.getJSONArray("imp").getJSONObject(0)
        assertEquals(1, video.getInt("instl"))
        assertEquals(60, video.getJSONObject("video").getInt("maxduration"))
        // Type 2 bids are served by the rewarded agent class.
        assertEquals(AdColonyRewardedAgent::class, inter.createAgent()::class)
        // a zone the endpoint doesn't bid on (204): no bid
        val none = bid(network, 2, "zone-none")
        // The no-bid answer ends in error code 3.
        assertEquals(3 to "No bid", none.lastErrorCode to none.errorMessage)
        // no IP address: nothing is sent
        info.ipAddress = null
        info.ipv6Address = null
        assertEquals("Ip Address can not be empty", bid(network, 2, "zone-i").errorMessage)
        // Three requests went out: banner, interstitial and the no-bid zone; the address-less bid
        // sent nothing.
        assertEquals(3, sent.size)
    }

    @Test
    fun waterfallBannerLoadsAndReportsClicks() {
        // No sspId in these settings.
        val network = initNetwork("AdColony", "{$keys}")
        val settings = """{"banner":"zone-b"}"""
        val data = NetworkConfig("AdColony", "", settings)
        // no SSP id: the entry joins the waterfall
        assertNull(network.initBidding(1, data, BannerSize2.BANNER))
        val banner = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        val bannerAd = network.initBanner(data, BannerSize2.BANNER) as MediationBanner
        banner.load(bannerAd, settings, "AdColony")
        // The ad gets the probe's content before its view is clicked, and the click shows up in
        // banner.events after idle().
        bannerAd.content = banner.content
        (bannerAd.view as i_2).click()
        idle()
        assertEquals(listOf("loaded", "clicked"), banner.events)
    }

    @Test
    fun noFillNoRewardOptionAndNotConfigured() {
        val network = initNetwork("AdColony", "{$keys}")
        val data = NetworkConfig("AdColony", "", """{"reward":"zone-x"}""")
        val empty = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        // Empty settings give both loads failed 3 No Fill, and showing the unloaded rewarded ad
        // then reports Ad not ready.
        empty.load(network.initBanner(NetworkConfig("AdColony", "", "{}"), BannerSize2.BANNER), "{}", "AdColony")
        val rewarded = AgentProbe(AdType.Rewarded)
        val ad = network.initRewarded(NetworkConfig("AdColony", "", "{}"))
        rewarded.load(ad, "{}", "AdColony")
        rewarded.show(ad)
        // a rewarded zone the SDK knows without the reward option
        l0_2.d().u["zone-x"] = x_2("zone-x")
        rewarded.load(network.initRewarded(data), "{}", "AdColony")
        assertEquals(listOf("failed 3 No Fill"), empty.events)
        assertEquals(
            listOf("failed 3 No Fill", "show failed: Ad not ready", "failed 6 Zone used for rewarded video have no reward option"),
            rewarded.events
        )

        // no app id: the SDK is not configured, loads wait for it and bids get no signals
        val off = initNetwork("AdColony", """{"sspId":"ssp-7"}""") as AdColonyAdapter
        // Without appId the adapter sits in state 3: its rewarded load fails with code 0 and its
        // bid fails on collecting signals.
        assertEquals(3, off.state)
        val probe = AgentProbe(AdType.Rewarded)
        probe.load(off.initRewarded(data), "{}", "AdColony")
        assertEquals(listOf("failed 0 Not initialized"), probe.events)
        assertEquals("Collect signals failed", bid(off, 2, "zone-i").errorMessage)
    }
}
