/*
 * Builds bundles by hand and checks the objects that l_2 instances of several kind numbers build
 * from them: a p0_2 format with every key and with none, ratings, track groups and selection
 * overrides, plus small validators, a thread, decoder lists and forwarding calls recorded in Host.
 */
package com.applovin.exoplayer2.a

import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba
import com.applovin.exoplayer2.h.ad
import com.applovin.exoplayer2.v_2
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import d1.e_2
import o0.g0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import q.e1_2
import q.p0_2
import q.r0_2
import q.r1_2
import q.t1_2
import stubs.Host

/** l_2 is the host's creator of formats, ratings, track groups and overrides, and several small callbacks. */
@RunWith(RobolectricTestRunner::class)
class BundlesTest {
    /**
     * l_2(9) and l_2(11) go into static fields of p0_2 and t1_2 before each test, then Host's
     * record is emptied.
     */
    @Before
    fun wireTheHostCreators() {
        p0_2.J = l_2(9)
        t1_2.f = l_2(11)
        Host.took()
    }

    /**
     * Puts each pair into a new Bundle by the value's type; only String, Int, Boolean and IntArray
     * are handled, and anything else throws with the key.
     */
    private fun bundle(vararg values: Pair<String, Any>) = Bundle().apply {
        for ((key, value) in values) when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is IntArray -> putIntArray(key, value)
            else -> throw IllegalArgumentException(key)
        }
    }

    @Test
    fun formatReadsEveryKeyAndFallsBackToTheDefaults() {
        val metadata = Metadata()
        val drm = DrmInitData("cenc")
        val full = bundle(p0_2.c(0) to "id", p0_2.c(3) to 1, p0_2.c(7) to "avc1", p0_2.c(15) to 1280, p0_2.c(16) to 720,
            p0_2.c(29) to 2).apply {
            putParcelable(p0_2.c(8), metadata)
            // Initialisation data is stored per index under slot 12's key plus "_n"; index 2 is
            // absent, so the "_3" entry is expected to be ignored.
            putByteArray(p0_2.c(12) + "_0", byteArrayOf(1))
            putByteArray(p0_2.c(12) + "_1", byteArrayOf(2))
            putByteArray(p0_2.c(12) + "_3", byteArrayOf(4))
            putParcelable(p0_2.c(13), drm)
            putLong(p0_2.c(14), 5L)
            putFloat(p0_2.c(17), 30f)
            putBundle(p0_2.c(22), Bundle())
        }
        val format = l_2(9).fromBundle(full) as p0_2
        assertEquals(listOf("id", 1, "avc1", 1280, 720, 2, 5L, 30f), listOf(format.c_4, format.f, format.k, format.s, format.t, format.G, format.r, format.u))
        assertSame(metadata, format.l)
        assertSame(drm, format.q)
        assertNotNull(format.z)
        // the initialisation data ends at the first missing index
        assertEquals(listOf(listOf<Byte>(1), listOf<Byte>(2)), format.p.map { it.toList() })

        val empty = l_2(9).fromBundle(Bundle()) as p0_2
        // From an empty bundle the expected defaults are a null id, -1 for both int fields,
        // Long.MAX_VALUE for r, 1f for w and no initialisation data.
        assertEquals(listOf(null, -1, -1, Long.MAX_VALUE, 1f, 0), listOf(empty.c_4, empty.s, empty.o, empty.r, empty.w, empty.p.size))
        assertNull(empty.z)
    }

    @Test
    fun ratingKindPicksItsDecoderAndAnUnknownKindFails() {
        fun rating(vararg values: Pair<String, Any>) = l_2(10).fromBundle(bundle(*values))
        // Kinds 0, 1 and 2 each give a different rating class; kind 3 gives t1_2, which counts as
        // rated only when key "1" is true.
        assertEquals(listOf(r0_2::class, e1_2::class, r1_2::class), (0..2).map { rating("0" to it)::class })
        val up = rating("0" to 3, "1" to true, "2" to true) as t1_2
        assertTrue(up.rated && up.thumbsUp)
        assertFalse((rating("0" to 3, "2" to true) as t1_2).rated)
        assertEquals("Unknown RatingType: 7", assertThrows(IllegalArgumentException::class.java) { rating("0" to 7) }.message)
        // A missing kind is reported as -1, with the same message as the unknown kind 7.
        assertEquals("Unknown RatingType: -1", assertThrows(IllegalArgumentException::class.java) { rating() }.message)
        // Unlike l_2(10), l_2(11) is expected to reject kind 2.
        assertThrows(IllegalArgumentException::class.java) { l_2(11).fromBundle(bundle("0" to 2)) }
    }

    @Test
    fun trackGroupAndSelectionOverride() {
        val formats = arrayListOf(bundle(p0_2.c(0) to "a"), bundle(p0_2.c(0) to "b"))
        val group = l_2(16).fromBundle(bundle("1" to "main").apply { putParcelableArrayList("0", formats) }) as g0_2
        // The group's id comes from key "1" and its formats from the list under "0", each built as
        // a format; an empty bundle gives id "" and no formats.
        assertEquals(listOf("main", 2, "a", "b"), listOf(group.d, group.c_4, group.e[0].c_4, group.e[1].c_4))
        val empty = l_2(16).fromBundle(Bundle()) as g0_2
        assertEquals(listOf("", 0), listOf(empty.d, empty.c_4))

        val override = l_2(0).fromBundle(bundle("0" to 2, "1" to intArrayOf(0, 3), "2" to 1)) as e_2.e_3
        assertEquals(listOf(2, listOf(0, 3), 1), listOf(override.groupIndex, override.tracks.toList(), override.type))
        // A missing group index is expected to fail the argument check, while a missing track
        // array surfaces as NullPointerException.
        assertThrows(IllegalArgumentException::class.java) { l_2(0).fromBundle(bundle("1" to intArrayOf(0), "2" to 1)) }
        assertThrows(NullPointerException::class.java) { l_2(0).fromBundle(bundle("0" to 2, "2" to 1)) }
    }

    @Test
    fun validatorsQueueThreadAndForwards() {
        assertEquals(listOf(true, false, true, false, true), listOf(l_2(21).e("a"), l_2(28).e(""), l_2(24).e(0L), l_2(7).e(-1L), l_2(26).e("b")))
        // The expected name ends in 3, the same number passed to l_2 here.
        assertEquals("ExoPlayer:MediaCodecQueueingThread:3", (l_2(3).get() as HandlerThread).name)
        val error = e6.e_2()
        // The same error object must come back out of a, rethrown rather than wrapped.
        assertSame(error, assertThrows(e6.e_2::class.java) { l_2(0).a(error) })

        assertTrue(l_2(0).a(Uri.EMPTY, null).single() is com.applovin.exoplayer2.e.i.ac)
        assertTrue(l_2(0).b(Uri.EMPTY, null).single() is f0.a_2)
        // fromBundle_2 on an empty bundle builds a different class for each of the kind numbers 1,
        // 2, 3, 6 and 0.
        assertEquals(listOf(ac::class, an.e_2::class, ba.c::class, ad::class, v_2::class),
            listOf(1, 2, 3, 6, 0).map { l_2(it).fromBundle_2(Bundle())::class })
        val dispatcher = com.google.android.exoplayer2.drm.e_2.a_2()
        val listener = Host.listener(b_2::class.java)
        l_2(0).accept(dispatcher)
        l_2(0).evaluate(2, 67, 79, 77, 77)
        l_2(0).invoke(listener, null)
        // Each record gives a name, then the target and the values it was handed.
        assertEquals(listOf(listOf("drm.e_2.a_2.c", dispatcher), listOf("e.f.d.f", 2, 67, 79, 77, 77), listOf("a_2.i0", listener, null)), Host.took())
    }
}
