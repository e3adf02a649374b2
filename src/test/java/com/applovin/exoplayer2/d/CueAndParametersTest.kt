/*
 * Each test builds w_2 with a case number and calls the one interface method that case serves,
 * then checks the value it builds or the host call it records. The cue reader is checked key by
 * key, including which partly set pairs fall back to defaults. Host calls are read back through
 * Host.took() in order.
 */
package com.applovin.exoplayer2.d

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Host

/** w_2 is the host's creator of cues and track-selection parameters, and several small callbacks. */
@RunWith(RobolectricTestRunner::class)
class CueAndParametersTest {
    /**
     * Case 12 reads a cue whose keys run from "0" to "g"; the cast fails if that case builds
     * anything else.
     */
    private fun cue(fill: Bundle.() -> Unit) = w_2(12).fromBundle(Bundle().apply(fill)) as t0.a_2

    @Test
    fun cueReadsItsKeysAndKeepsDefaultsForMissingOrHalfPairs() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val full = cue {
            putCharSequence("0", "hi"); putSerializable("1", Layout.Alignment.ALIGN_CENTER); putParcelable("3", bitmap)
            putFloat("4", 0.5f); putInt("5", 1); putInt("6", 2); putFloat("7", 0.25f); putInt("8", 1)
            putInt("9", 2); putFloat("a", 0.1f); putFloat("b", 0.8f); putFloat("c", 0.3f)
            putInt("d", Color.RED); putBoolean("e", true); putInt("f", 1); putFloat("g", 10f)
        }
        // Key "2" is never put, so d stays null. In the list, n and o come from keys "e" and "d"
        // in that order.
        assertEquals(listOf("hi", Layout.Alignment.ALIGN_CENTER, null, bitmap, 0.5f, 1, 2, 0.25f, 1, 2, 0.1f, 0.8f, 0.3f, true, Color.RED, 1, 10f),
            listOf(full.a, full.c, full.d, full.b, full.e, full.f, full.g, full.h, full.i, full.j, full.k, full.l, full.m, full.n, full.o, full.p, full.q))
        // a half pair sets neither value; a window colour without its set flag is cleared
        val half = cue { putFloat("4", 0.5f); putInt("9", 2); putInt("d", Color.RED) }
        // Keys "4" and "9" arrive without their partners "5" and "a", so e, f, j and k keep the
        // defaults -Float.MAX_VALUE and Int.MIN_VALUE; without "e", n is false while o still reads
        // Color.RED.
        assertEquals(listOf(-Float.MAX_VALUE, Int.MIN_VALUE, -Float.MAX_VALUE, Int.MIN_VALUE, false, Color.RED),
            listOf(half.e, half.f, half.k, half.j, half.n, half.o))
    }

    @Test
    fun parametersComeFromTheTrackSelectorBundle() {
        // Case 0 reads the same viewport keys the track selector writes, into k, l and m.
        val parameters = w_2(0).fromBundle(Bundle().apply {
            putInt("viewportWidth", 1280); putInt("viewportHeight", 720); putBoolean("viewportOrientationMayChange", false)
        }) as d1.e_2.c
        assertEquals(listOf(1280, 720, false), listOf(parameters.k, parameters.l, parameters.m))
    }

    @Test
    fun validatorsReleaseErrorAndForwards() {
        // Four different cases each test one value: "x" passes and "" fails, 0L passes and -5L
        // fails.
        assertEquals(listOf(true, false, true, false), listOf(w_2(18).e("x"), w_2(24).e(""), w_2(25).e(0L), w_2(3).e(-5L)))
        assertEquals(listOf(false, true), listOf(w_2(26).isValid(emptyList<Any>()), w_2(0).isValid(listOf(1))))
        // construct gives a new empty ArrayList on every call, never a shared one.
        val list = w_2(0).construct()
        assertTrue(list is ArrayList<*> && list.isEmpty())
        assertNotSame(list, w_2(0).construct())
        assertFalse(w_2(0).a())

        // Case 5 reports a fixed error to the listener, and the host records it as the call's
        // second argument.
        w_2(5).invoke(Host.listener(q.i1_2.c::class.java))
        val error = Host.took().single()[1] as q.n_2
        assertEquals(listOf(2, 1003, 1), listOf(error.type, error.errorCode, (error.cause as q.o0_2).a))

        val dispatcher = g_2.a_2()
        // Case 0 forwards the dispatcher itself, while case 1 calls release on the listener held
        // in b.
        w_2(0).accept(dispatcher)
        w_2(1).accept(o0.a0_2.b_2().apply {
            b = Host.listener(com.google.android.exoplayer2.drm.f_2.b_2::class.java) as com.google.android.exoplayer2.drm.f_2.b_2
        })
        assertEquals(listOf(listOf("d.g_2.a_2.a", dispatcher), listOf("release")), Host.took())
        // Each factory returns a single instance of the asserted type.
        assertTrue(w_2(1).createExtractors().single() is com.applovin.exoplayer2.e.f.d)
        assertTrue(w_2(0).a(null, null).single() is com.applovin.exoplayer2.e.i.a_2)
        assertTrue(w_2(0).b(null, null).single() is e0.c)
        assertTrue(w_2(0).fromBundle_2(Bundle()) is com.applovin.exoplayer2.h.ac)
    }
}
