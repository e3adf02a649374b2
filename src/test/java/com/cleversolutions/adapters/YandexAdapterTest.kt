package com.cleversolutions.adapters

import com.cleversolutions.adapters.AgentProbe.Companion.idle
import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.mediation.NetworkConfig
import com.yandex.mobile.ads.banner.BannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YandexAdapterTest {

    @Test
    fun waterfallAgentsLoadAndShowWithTheirImpressionRevenue() {
        assertTrue(initNetwork("Yandex", "{}").isInitialized)
        val settings = """{"banner":"R-M-1","inter":"R-M-2500","reward":"R-M-4000"}"""
        for ((type, size) in listOf(AdType.Interstitial to null, AdType.Rewarded to null, AdType.Banner to BannerSize2.BANNER)) {
            val request = requestOf(type, "Yandex", settings, size)
            request.waterfall.beginRequest(request)
            idle()
            val agent = request.takeNextAgent(false)!!
            val probe = AgentProbe(type, size)
            if (agent is MediationBanner) {
                agent.content = probe.content
                (agent.view as BannerAdView).click()
                idle()
                assertEquals(listOf("clicked"), probe.events)
                continue
            }
            assertEquals(1.0, agent.getPrice(), 1e-9)
            probe.show(agent)
            val closed = if (type == AdType.Rewarded) "rewarded, closed" else "closed"
            assertEquals(listOf("shown", closed), probe.events)
            // the impression data's revenue (micros in the ad unit id) replaces the waterfall price
            assertEquals(if (type == AdType.Rewarded) 0.004 else 0.0025, agent.revenue, 1e-9)
            assertEquals(1, agent.sourceType)
        }
    }

    @Test
    fun noAdUnitIsNoFillAndShowBeforeLoadFails() {
        val network = initNetwork("Yandex", "{}")
        val probe = AgentProbe(AdType.Interstitial)
        val ad = network.initInterstitial(NetworkConfig("Yandex", "", "{}"))
        probe.load(ad, "{}", "Yandex")
        assertEquals(listOf("failed 3 No ads available"), probe.events)
        probe.show(ad)
        assertEquals("show failed: Ad not ready", probe.events.last())
    }
}
