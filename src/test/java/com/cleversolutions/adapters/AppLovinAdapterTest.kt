package com.cleversolutions.adapters

import com.applovin.adview.AppLovinAdView
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinGender
import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.RemoteSettings
import com.cleversolutions.internal.bidding.BidFlowTask
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.DebugDisabledEvent
import com.cleversolutions.internal.services.ServiceLocator
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLovinAdapterTest {

    @After
    fun restore() {
        CAS.settings.gender = 0
        CAS.settings.age = 0
        ServiceLocator.isDebug = false
    }

    @Test
    fun registryNetworkInitializesAndItsZoneAgentsLoadShowAndClick() {
        CAS.settings.gender = 2
        CAS.settings.age = 30
        val network = initNetwork("AppLovin", "{}") as AppLovinAdapter
        assertTrue(network.isInitialized)
        // no 86-char key: the placeholder of loading mode 2 (unset reads as 2)
        assertEquals("APPLOVIN_SDK_KEY_PLACEHOLDER_A", network.appID)
        assertEquals(AppLovinGender.FEMALE, network.sdk.targetingData.gender)
        assertEquals(Calendar.getInstance()[Calendar.YEAR] - 30, network.sdk.targetingData.yearOfBirth)

        val settings = """{"banner":"zone-b","inter":"zone-i","reward":"zone-r"}"""
        val data = NetworkConfig("AppLovin", "", settings)
        val inter = AgentProbe(AdType.Interstitial)
        val interAd = network.initInterstitial(data)
        inter.load(interAd, settings, "AppLovin")
        inter.show(interAd)
        assertEquals(listOf("loaded", "shown", "closed"), inter.events)

        val rewarded = AgentProbe(AdType.Rewarded)
        val rewardedAd = network.initRewarded(data)
        rewarded.load(rewardedAd, settings, "AppLovin")
        rewarded.show(rewardedAd)
        assertEquals(listOf("loaded", "shown", "rewarded, closed"), rewarded.events)

        val banner = AgentProbe(AdType.Banner, BannerSize2.BANNER)
        val bannerAd = network.initBanner(data, BannerSize2.BANNER)
        banner.load(bannerAd, settings, "AppLovin")
        bannerAd.content = banner.content
        (bannerAd.view as AppLovinAdView).click()
        idle()
        assertEquals(listOf("loaded", "clicked"), banner.events)
    }

    @Test
    fun maxBidsWinTheBidFlowAndTheirAdsShow() {
        initNetwork("AppLovin", "{}")
        for ((type, key) in listOf(AdType.Interstitial to "inter", AdType.Rewarded to "reward", AdType.Banner to "banner")) {
            val size = if (type == AdType.Banner) BannerSize2.BANNER else null
            // the stand-in's revenue is the ad unit id / 1e6: 0.0025 USD, a price of 2.5
            val remote = RemoteSettings().apply {
                networks = arrayOf(NetworkConfig("AppLovin", "", """{"${key}_AdUnit":"2500"}"""))
            }
            val request = object : MediationRequest(type, remote, floatArrayOf(1f), size) {
                override fun getDefaultData() = size
            }
            val bids = request.biddingAgent
            bids.requestTask = BidFlowTask(bids, RuntimeEnvironment.getApplication()).also { Basement.postWorker(it) }
            idle()
            val agent = request.takeNextAgent(false)!!
            assertEquals(2.5, agent.getPrice(), 1e-9)
            val probe = AgentProbe(type, size)
            if (agent is MediationBanner) {
                agent.content = probe.content
                (agent.view as MaxAdView).click()
                idle()
                assertEquals(listOf("clicked"), probe.events)
            } else {
                probe.show(agent)
                val closed = if (type == AdType.Rewarded) "rewarded, closed" else "closed"
                assertEquals(listOf("shown", closed), probe.events)
                assertEquals(0.0025, probe.shownAd!!.revenue, 1e-9)
            }
        }
    }

    @Test
    fun noZoneIsNoFillAndShowBeforeLoadFails() {
        val network = initNetwork("AppLovin", "{}")
        val data = NetworkConfig("AppLovin", "", "{}")
        val probe = AgentProbe(AdType.Rewarded)
        val ad = network.initRewarded(data)
        // without a zone the SDK's default zone is asked, which the stand-in leaves unfilled
        probe.load(ad, "{}", "AppLovin")
        assertEquals(listOf("failed 3 No Fill"), probe.events)
        probe.show(ad)
        assertEquals("show failed: Ad not ready", probe.events.last())
        // no MAX ad unit: no bid, the entry stays in the waterfall
        assertNull(network.initBidding(2, data, null))
    }

    @Test
    fun debugDisabledEventStopsVerboseLogging() {
        ServiceLocator.isDebug = true
        val network = initNetwork("AppLovin", "{}") as AppLovinAdapter
        assertTrue(network.sdk.settings.isVerboseLoggingEnabled)
        DebugDisabledEvent().run()
        assertFalse(network.sdk.settings.isVerboseLoggingEnabled)
    }
}
