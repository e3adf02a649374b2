package com.cleversolutions.adapters

import com.cleversolutions.adapters.AgentProbe.Companion.initNetwork
import com.cleversolutions.ads.AdType
import com.cleversolutions.internal.mediation.NetworkConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TapjoyAdapterTest {

    @Test
    fun registryNetworkConnectsAndItsRewardedAdLoadsShowsAndRewards() {
        val settings = """{"sdkKey":"key-1","reward":"video"}"""
        val network = initNetwork("Tapjoy", settings)
        assertEquals(0, network.state)
        val probe = AgentProbe(AdType.Rewarded)
        val ad = network.initRewarded(NetworkConfig("Tapjoy", "", settings))
        probe.load(ad, settings, "Tapjoy")
        probe.show(ad)
        assertEquals(listOf("loaded", "shown", "rewarded, closed"), probe.events)
    }

    @Test
    fun emptyPlacementIsNoFillAndShowBeforeLoadFails() {
        val settings = """{"sdkKey":"key-1"}"""
        val network = initNetwork("Tapjoy", settings)
        val probe = AgentProbe(AdType.Rewarded)
        val ad = network.initRewarded(NetworkConfig("Tapjoy", "", settings))
        probe.show(ad)
        probe.load(ad, settings, "Tapjoy")
        assertEquals(listOf("show failed: Ad not ready", "failed 3 No fill"), probe.events)
    }

    @Test
    fun emptySdkKeyFailsTheConnect() {
        val network = initNetwork("Tapjoy", "{}")
        assertEquals(3, network.state)
        assertEquals("Connect failed", network.errorMessage)
    }
}
