/*
 * Checks callback objects that carry a kind number: each one, when invoked, forwards its stored
 * arguments to a different method of the listener or target it is given, and the calls recorded in
 * Host show which method got what. It also checks a codec score of -1 on a failed query, variable
 * lookups that return null or throw on a missing name, and a FLAC seek target clamped to the
 * stream.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.c.e_2 as DecoderCounters
import com.applovin.exoplayer2.c.h_2 as DecoderReuse
import com.applovin.exoplayer2.h.j_2 as LoadInfo
import com.applovin.exoplayer2.h.m_2 as MediaData
import com.applovin.exoplayer2.i.d_2
import com.applovin.exoplayer2.i.k_2 as OutputBuffer
import com.applovin.exoplayer2.v_2
import com.applovin.impl.mediation.debugger.b.a.a_2 as DebuggerUnit
import com.applovin.impl.mediation.debugger.ui.d.a_2 as DebuggerItem
import com.applovin.impl.sdk.o_2 as Sdk
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.exoplayer2.drm.e_2 as Drm
import com.inmobi.media.ei
import com.my.target.a6_2
import com.my.target.c7_2
import com.my.target.d6_2
import com.my.target.l2_2
import com.my.target.n9
import com.my.target.s8
import com.my.target.s9
import com.my.target.u0_2
import com.my.target.y4_2
import com.my.target.ads.MyTargetView
import com.my.target.common.MyTargetActivity
import com.yandex.mobile.ads.impl.e70
import com.yandex.mobile.ads.impl.l8
import com.yandex.mobile.ads.impl.ma0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import q.f0_2
import q.g1_2
import q.i1_2
import q.p0_2
import q.w0_2
import stubs.Host

/** The host library calls these merged callbacks with its own listeners; each forwards by kind or by interface. */
@RunWith(RobolectricTestRunner::class)
class DispatchersTest {
    /**
     * ev is the event passed to most forwards; host is one object from Host.listener implementing
     * all four interfaces, and l is the same object seen as b_2.
     */
    private val ev = b_2.a_2()
    private val host = Host.listener(b_2::class.java, r.b_2::class.java, i1_2.c::class.java, l8::class.java)
    private val l = host as b_2

    @Before
    fun clear() {
        // Empties Host's record so each expected list starts from the first call made in that
        // test.
        Host.took()
    }

    @Test
    fun analyticsEventsReachTheCollectorOrTheListenerByKind() {
        val info = LoadInfo()
        val data = MediaData()
        val format = v_2()
        val reuse = DecoderReuse()
        val old = an.e_2()
        val new = an.e_2()
        val item = ab()
        // The same arguments with kind 0 and kind 1 reach different listener methods, w and S,
        // with the listener appended last.
        l0_2(ev, 7, 0).invoke(l)
        l0_2(ev, 7, 1).invoke(l)
        m_2(ev, info, data, 0).invoke(l)
        m_2(ev, info, data, 1).invoke(l)
        o_2(ev, old, new, 4).invoke(l)
        r_2(3, ev, item, 0).invoke(l)
        // Some kinds call a method of another interface host implements; those calls are recorded
        // by name only, such as "X".
        r_2(3, ev, item, 1).invoke(host)
        s_2(ev, format, reuse, 0).invoke(l)
        // Passing nulls shows that kind 1 needs none of its stored values to reach its method.
        s_2(null, null, null, 1).invoke(host)
        n_2(ev, format, reuse, 0).invoke(l)
        n0_2.P(l, ev, format)
        val yEvent = l8.a_2()
        val yInfo = e70()
        val yData = ma0()
        // The same classes with other kinds forward to the l8 listener's methods instead, with its
        // own event, info and data objects.
        s_2(yEvent, yInfo, yData, 2).invoke(host)
        n_2(yEvent, yInfo, yData, 1).invoke(host)
        assertEquals(listOf(
            listOf("a_2.w", ev, 7, l), listOf("a_2.S", ev, 7, l),
            listOf("a_2.r", ev, info, data, l), listOf("a_2.J", ev, info, data, l),
            listOf("a_2.f0", ev, 4, old, new, l),
            listOf("a_2.e0", ev, item, 3, l), listOf("X"),
            listOf("a_2.F", ev, format, reuse, l), listOf("q"), listOf("W"), listOf("r"),
            listOf("a_2.l", ev, format, reuse, l),
            listOf("hm.F", yEvent, yInfo, yData, host), listOf("hm.v", yEvent, yInfo, yData, host),
        ), Host.took())
    }

    @Test
    fun playerEventsOfTheKindCallbacks() {
        // Each source sets only the fields its kind reads: g on loading, f on error, and K of the
        // outer f0_2 on owner.
        val loading = g1_2().apply { g = true }
        val error = g1_2().apply { f = q.n_2() }
        val metadata = w0_2()
        val owner = f0_2.b_2().apply { `this$0` = f0_2().apply { K = metadata } }
        val cues = listOf("cue")
        val counters = DecoderCounters()
        val failure = Exception()
        m0_2(ev, 0).invoke(l)
        // Kind 1 reports the flag g twice, to onLoadingChanged and then onIsLoadingChanged.
        m0_2(loading, 1).invoke(host)
        // Kind 2 reaches through owner's outer instance to its K field and passes it to
        // onMediaMetadataChanged.
        m0_2(owner, 2).invoke(host)
        m0_2(null, 3).invoke(host)
        k_2(ev, 0).invoke(l)
        k_2(error, 2).invoke(host)
        k_2(cues, 1).invoke(host)
        k0_2(ev, failure, 0).invoke(l)
        k0_2(ev, "decoder", 1).invoke(l)
        k0_2(ev, counters, 2).invoke(l)
        // Kinds 4 and 5 are given nulls, so they are expected not to read their stored values.
        k0_2(null, null, 4).invoke(host)
        k0_2(null, null, 5).invoke(host)
        k0_2(null, h1.n_2(), 3).invoke(host)
        assertEquals(listOf(
            listOf("a_2.q", ev, l), listOf("onLoadingChanged", true), listOf("onIsLoadingChanged", true),
            listOf("onMediaMetadataChanged", metadata), listOf("onDrmKeysRemoved"),
            listOf("a_2.I", ev, l), listOf("onPlayerErrorChanged", error.f), listOf("onCues", cues),
            listOf("a_2.o", ev, failure, l), listOf("a_2.E", ev, "decoder", l), listOf("a_2.j0", ev, counters, l),
            listOf("g0"), listOf("D"), listOf("t0"), listOf("o0"),
        ), Host.took())
    }

    @Test
    fun sdkCallbacksCastTheirTargetsPerInterface() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MyTargetActivity::class.java).create().get()
        // Kind 0 on the activity is expected to finish it, which isFinishing shows rather than a
        // record.
        k_2(activity, 0).a()
        assertTrue(activity.isFinishing)
        val closer = c7_2()
        val dispatcher = Drm.a_2()
        val failure = IllegalStateException()
        val banner = d6_2()
        val player = n9()
        k_2(closer, 7).a()
        // accept forwards both the dispatcher it gets and the stored failure, the dispatcher
        // first.
        k_2(failure, 0).accept(dispatcher)
        k_2(banner, 8).a(true)
        k_2(player, 0).a(false)
        val unit = DebuggerUnit()
        val item = DebuggerItem()
        val sdk = Sdk()
        val debugger = Robolectric.buildActivity(MaxDebuggerAdUnitDetailActivity::class.java).get()
        // Both callbacks act in onActivityCreated, handing on the created activity together with
        // their stored unit, item and sdk.
        n_2(unit, item, sdk, 0).onActivityCreated(debugger)
        k0_2(unit, sdk, 0).onActivityCreated(debugger)
        val section = u0_2()
        val info = com.my.target.b_2()
        n_2(section, info, context, 0).a("click")
        val stat = s9()
        k0_2(stat, "url", 0).a()
        val view = MyTargetView(context, null)
        val params = y4_2.a_2()
        val response = s8()
        // The record puts the call's own response before the stored params, so the arguments are
        // reordered on the way.
        k0_2(view, params, 0).a(response, "html")
        assertEquals(listOf(
            listOf("c7_2.a", closer), listOf("drm.e_2.a_2.e", dispatcher, failure),
            listOf("d6_2.a", banner, true), listOf("n9.b", player, false),
            listOf("debugger.ui.a.c.c", unit, item, sdk, debugger), listOf("debugger.ui.a.d.b", unit, sdk, debugger),
            listOf("u0_2.a", section, info, context, "click"), listOf("s9.a", stat, "url"),
            listOf("MyTargetView.b", view, response, params, "html"),
        ), Host.took())
    }

    @Test
    fun codecScoreIsOneZeroOrMinusOneWhenTheQueryFails() {
        // The score comes from the codec's c answer: 1 for true, 0 for false, and -1 when c throws
        // g0.p_2.b_2.
        fun codec(supported: Boolean?) = object : g0.l_2() {
            override fun c(format: p0_2): Boolean = supported ?: throw g0.p_2.b_2()
        }
        val score = k_2(p0_2(), 0)
        assertEquals(listOf(1, 0, -1), listOf(true, false, null).map { score.getScore(codec(it)) })
    }

    @Test
    fun adaptersForwardAndReadVariables() {
        val seeker = l2_2()
        val buffers = d_2()
        val buffer = OutputBuffer()
        val loader = u2.b_2()
        val response = a6_2()
        val tracker = ei()
        a0_2(seeker, 0).a()
        a0_2(ev, 0).invoke(l)
        a0_2(null, 1).invoke(host)
        a0_2(buffers, 0).releaseOutputBuffer(buffer)
        a0_2(loader, 0).a(response, "x")
        b0_2(ev, 0).invoke(l)
        b0_2(null, 9).invoke(host)
        b0_2(tracker, 0).onVisibilityChanged(listOf(1), listOf(2))
        var result: Any? = null
        // Around a Kotlin function, a0_2 kind 0 hands onSuccess's value to it, so result is set
        // directly instead of recorded.
        a0_2({ value: Any? -> result = value }, 0).onSuccess("done")
        assertEquals(listOf(
            listOf("l2_2.a", seeker), listOf("a_2.P", ev, l), listOf("onSeekProcessed"),
            listOf("i.d_2.a", buffers, buffer), listOf("u2.b_2.a", loader, response, "x"),
            listOf("a_2.m", ev, l), listOf("c0"), listOf("ei.c", tracker, listOf(1), listOf(2)),
        ), Host.took())
        assertEquals("done", result)

        // Both a0_2 and b0_2 read names from the map in i4.i_2; on a missing name a0_2 returns
        // null while b0_2 throws with the name in the message.
        val variables = i4.i_2(mapOf("size" to 5))
        assertEquals(5, a0_2(variables, 0).get("size"))
        assertNull(a0_2(variables, 0).get("missing"))
        assertEquals(5, b0_2(variables, 0).get("size"))
        assertEquals("Unknown variable missing",
            assertThrows(j5.b_2::class.java) { b0_2(variables, 0).get("missing") }.message)
    }

    @Test
    fun flacSeekTargetIsTheSampleIndexClampedToTheStream() {
        // With e = 44100 and j = 1000, 10_000 µs gives 10_000 × 44100 / 1_000_000 = 441; 1 s gives
        // 44100, clamped to 999, and −1 s gives −44100, clamped to 0.
        val stream = v.p_2().apply { e = 44100; j = 1000 }
        val seeker = b0_2(stream, 0)
        assertEquals(listOf(0L, 441L, 999L), listOf(-1_000_000L, 10_000L, 1_000_000L).map { seeker.timeUsToTargetTime(it) })
    }
}
