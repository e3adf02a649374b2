/*
 * Checks the worker scheduling in Basement under Robolectric. A HandlerRunnable posted with a
 * delay runs again for as long as invoke returns true and is inactive once invoke returns false. A
 * cancelled post never runs. idleFor advances the worker looper's clock so the delays elapse
 * without real waiting.
 */
package com.cleversolutions.basement

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BasementTest {

    @Test
    fun tickerRepeatsUntilItStopsAndCancelDropsAPost() {
        val worker = shadowOf(Basement.workerHandler.looper)
        var ticks = 0
        val ticker = object : HandlerRunnable() {
            // This returns true at 1 and 2 and false at 3, so it runs three times in the simulated
            // second and then stops.
            override fun invoke() = ++ticks < 3
        }
        Basement.postWorkerDelayed(100L, ticker)
        worker.idleFor(Duration.ofSeconds(1))
        assertEquals(3, ticks)
        assertFalse(ticker.isActive())

        // The post is cancelled before its 100 ms elapse, so ticks stays at 3.
        Basement.postWorkerDelayed(100L) { ticks++ }.cancel()
        worker.idleFor(Duration.ofSeconds(1))
        assertEquals(3, ticks)
    }
}
