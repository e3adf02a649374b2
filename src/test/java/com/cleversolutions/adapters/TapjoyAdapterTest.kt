/*
 * Runs the Tapjoy adapter's rewarded flow through the manager. The loadRewarded helper loads an
 * ad, shows it only when the first event is a successful load, and returns the recorded events.
 * Two tests cover a full show and the failures caused by a missing placement or a missing sdkKey.
 */
package com.cleversolutions.adapters

import android.app.Activity
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.internal.services.MediationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TapjoyAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun restore() = ManagerRun.restore()

    // Loads a rewarded ad and shows it when loaded; the events but the not-ready report of the shown ad
    private fun loadRewarded(settings: String): List<String> {
        val run = ManagerRun(activity, "tapjoy", "Tapjoy", settings)
        run.manager.loadRewardedAd()
        // The first event decides the branch: a load or a failure.
        waitFor { run.events.isNotEmpty() }
        // The ad is shown only if loading produced exactly that one event. Any failure is returned
        // as it is.
        if (run.events == listOf("loaded Rewarded")) {
            run.manager.showRewarded(activity, run)
            waitFor { "closed" in run.events }
        }
        // "Ad not ready" reports are dropped, so the comparison does not depend on them.
        return run.events.filter { !it.endsWith("Ad not ready") }
    }

    @Test
    fun rewardedLoadsShowsAndCompletes() {
        // the default waterfall estimate (0.001 per mille) is left out
        assertEquals(
            listOf("loaded Rewarded", "shown Tapjoy", "complete", "closed"),
            loadRewarded("""{"sdkKey":"key-1","reward":"video"}""").map { it.substringBefore(" 1.0") }
        )
    }

    @Test
    fun emptyPlacementIsNoFillAndEmptySdkKeyFailsTheConnect() {
        // sdkKey is set but there is no "reward" placement, so the load fails with no fill.
        assertEquals(listOf("failed Rewarded: No fill"), loadRewarded("""{"sdkKey":"key-1"}"""))
        // The manager is reset between the two runs so the second one starts from fresh network
        // state.
        ManagerRun.restore()
        // With no sdkKey the load still ends in no fill, and the network is left in state 3 with
        // "Connect failed".
        assertEquals(listOf("failed Rewarded: No fill"), loadRewarded("""{"reward":"video"}"""))
        val network = MediationRegistry.getMediation("Tapjoy")!!
        assertEquals(3 to "Connect failed", network.state to network.errorMessage)
    }
}
