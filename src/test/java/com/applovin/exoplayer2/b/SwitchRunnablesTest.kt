/*
 * Drives each switch runnable by hand and checks what it hands to the host. Every call into the
 * host is recorded by Host and read back, and drained, by Host.took(). The playback-info case
 * counts down pending acknowledgements and publishes only once they reach zero. The DRM case takes
 * a session only in certain manager states, and the message case logs and rethrows a delivery
 * error. The remaining cases pass their argument straight to the listener their dispatcher holds.
 * Small builders fill in only the fields these paths read.
 */
package com.applovin.exoplayer2.b

import android.os.Looper
import com.google.android.exoplayer2.drm.b_2 as DrmManager
import com.google.android.exoplayer2.drm.e_2 as DrmListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import q.f0_2
import q.g1_2
import q.j1_2
import q.k1_2
import q.m0_2
import q.n_2
import q.p0_2
import q.u1_2
import stubs.Host

/** The host posts these runnables; the player, DRM and message branches carry the host's own logic. */
@RunWith(RobolectricTestRunner::class)
class SwitchRunnablesTest {
    /**
     * The position a player record carries when the update is not treated as a discontinuity; the
     * test compares against this literal and does not derive it.
     */
    private val unset = -9223372036854775807L

    /**
     * Host keeps its records across tests, so each test first drains whatever an earlier one left.
     */
    @Before
    fun clear() {
        Host.took()
    }

    /** A playlist timeline of [children] whose periods start [offset] us into their window. */
    private fun timeline(vararg children: u1_2, offset: Long = 0) = object : k1_2() {
        // Empty exactly when it has no children, so timeline() with no arguments is the empty
        // timeline used for the reset case.
        override fun p() = children.isEmpty()
        // Whatever uid is asked for, it writes offset into the period object it is handed and
        // returns that same object.
        override fun g(uid: Any?, period: u1_2.b_2) = period.also { it.g = offset }
    }.apply { l = arrayOf(*children) }

    /**
     * Both position fields get the same value. Each call gets a new PeriodId unless one is passed,
     * as the unmoved-period case does with current.b.
     */
    private fun info(timeline: u1_2, position: Long, period: g1_2.PeriodId = g1_2.PeriodId()) =
        g1_2().apply { a = timeline; b = period; d = position; s = position }

    /**
     * d is true only when a reason is given, and e then holds it, defaulting to 0; g's 7 reappears
     * as the fourth element of every player record.
     */
    private fun update(acks: Int, info: g1_2, reason: Int? = null) = m0_2.d().apply {
        b = info; c = acks; d = reason != null; e = reason ?: 0; f = true; g = 7
    }

    /**
     * f0 and g0 start at 4 and 900 so a test can see whether an update reset them; o gets one
     * fresh entry per window.
     */
    private fun player(current: g1_2, windows: Int) = f0_2().apply {
        e0 = current; n = u1_2.b_2(); f0 = 4; g0 = 900
        o = MutableList(windows) { f0_2.d() }
    }

    @Test
    fun playbackInfoWaitsForEveryAckAndKeepsTheDiscontinuity() {
        // D starts at 3: the first update with 2 acks leaves 1 and publishes nothing, and the
        // second with 1 reaches 0 and publishes.
        val player = player(info(timeline(timeline()), 0), 2).apply { D = 3 }
        val children = arrayOf(timeline(), timeline())
        // The children's periods start 500000 us in, so the published position is 2000000 + 500000
        // = 2500000.
        val next = info(timeline(*children, offset = 500_000), 2_000_000)
        SwitchCallRunnable(player, update(2, next, reason = 2), 4).run()
        assertEquals(1, player.D)
        assertEquals(emptyList<Any>(), Host.took())
        SwitchCallRunnable(player, update(1, next), 4).run()
        assertEquals(listOf(listOf("f0_2.B", next, 1, 7, false, true, 2, 2_500_000L, -1)), Host.took())
        // After publishing, the player's o entries hold the new timeline's children in order.
        assertEquals(children.toList(), player.o.map { (it as f0_2.d).b })
        assertFalse(player.F)
        // A non-empty timeline leaves f0 and g0 at their starting values.
        assertEquals(listOf<Any>(4, 900L), listOf(player.f0, player.g0))
        val mismatch = info(timeline(timeline()), 0)
        // With D already at 0, a 0-ack update goes straight to publishing, and a one-child
        // timeline against the two entries in o ends in IllegalStateException.
        assertThrows(IllegalStateException::class.java) { SwitchCallRunnable(player, update(0, mismatch), 4).run() }
    }

    @Test
    fun anEmptyTimelineResetsMaskingAndAnUnmovedPeriodIsNoDiscontinuity() {
        val current = info(timeline(timeline()), 3_000)
        val player = player(current, 1).apply { D = 1 }
        // The empty timeline's offset is never added: the record below carries the info's own
        // 2000000, not 2500000.
        val empty = info(timeline(offset = 500_000), 2_000_000)
        SwitchCallRunnable(player, update(1, empty, reason = 1), 4).run()
        // An empty timeline resets f0 and g0 to -1 and 0.
        assertEquals(listOf<Any>(-1, 0L), listOf(player.f0, player.g0))
        // Same period object and same position as current, so even with reason 0 the record shows
        // no discontinuity and the unset position.
        val same = info(timeline(timeline()), 3_000, current.b)
        SwitchCallRunnable(player, update(0, same, reason = 0), 4).run()
        assertEquals(listOf(
            listOf("f0_2.B", empty, 1, 7, false, true, 1, 2_000_000L, -1),
            listOf("f0_2.B", same, 1, 7, false, false, 0, unset, -1),
        ), Host.took())
    }

    @Test
    fun drmPreacquireTakesASessionOnlyWhilePreparedAndNotReleased() {
        val looper = Looper.getMainLooper()
        // p = 1 with a looper set is the state in which a session is taken.
        val manager = DrmManager().apply { p = 1; t = looper; n = mutableListOf() }
        val reference = DrmManager.d().apply { `this$0` = manager; c = DrmListener.a_2() }
        val format = p0_2()
        SwitchLoadRunnable(reference, format, 5).run()
        // The session is acquired on the manager's looper, with the dispatcher in reference.c and
        // the format, and d is filled afterwards.
        assertEquals(listOf(listOf("drm.b_2.e", looper, reference.c, format, false)), Host.took())
        assertNotNull(reference.d)
        // Neither a reference with e set nor a manager with p = 0 takes a session; after these two
        // runs n holds the reference once and nothing is recorded.
        reference.e = true
        SwitchLoadRunnable(reference, format, 5).run()
        reference.e = false
        manager.p = 0
        SwitchLoadRunnable(reference, format, 5).run()
        assertEquals(listOf(reference), manager.n.toList())
        assertEquals(emptyList<Any>(), Host.took())
        manager.p = 1
        // With p back at 1 but no looper, the run throws NullPointerException.
        manager.t = null
        assertThrows(NullPointerException::class.java) { SwitchLoadRunnable(reference, format, 5).run() }
    }

    @Test
    fun aDeliveryErrorIsLoggedAndRethrown() {
        val message = j1_2()
        // Without an error the run just records the delivery; once the message carries one, the
        // same call is recorded, logged under the player tag, and rethrown wrapped in a
        // RuntimeException.
        SwitchTaskRunnable(m0_2(), message, 5).run()
        val error = n_2(1, null, 2)
        message.error = error
        val thrown = assertThrows(RuntimeException::class.java) { SwitchTaskRunnable(m0_2(), message, 5).run() }
        assertSame(error, thrown.cause)
        assertEquals(listOf(
            listOf("m0_2.b", message), listOf("m0_2.b", message),
            listOf("p_2.b", "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error),
        ), Host.took())
    }

    @Test
    fun eachDispatcherForwardsToTheListenerItHolds() {
        val audio = s.i_2.a_2().apply { b = Host.listener(s.i_2::class.java) as s.i_2 }
        val video = h1.m_2.a_2().apply { b = Host.listener(h1.m_2::class.java) as h1.m_2 }
        val drm = DrmListener.a_2().apply { a = 3; b = "period" }
        val error = Exception("codec")
        val counters = t.e_2()
        // The same case numbers pick different calls on different dispatchers: the audio one sends
        // the error to d and the counters to o, the DRM one passes its a and b to w, and the video
        // one passes the decoder name to a.
        SwitchCallRunnable(audio, error, 5).run()
        SwitchLoadRunnable(drm, Host.listener(DrmListener::class.java), 6).run()
        SwitchTaskRunnable(audio, counters, 6).run()
        SwitchEventRunnable(video, "decoder", 5).run()
        assertEquals(listOf(listOf("d", error), listOf("w", 3, "period"), listOf("o", counters), listOf("a", "decoder")), Host.took())
    }
}
