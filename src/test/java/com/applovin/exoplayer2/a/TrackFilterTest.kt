package com.applovin.exoplayer2.a

import android.os.Bundle
import d1.e_2
import o0.g0_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import q.p0_2

/** The track selector asks k0_2 which video tracks of a group fit its viewport. */
@RunWith(RobolectricTestRunner::class)
class TrackFilterTest {
    /**
     * A null size leaves its key unset in the bundle.
     */
    private fun viewport(width: Int?, height: Int?, mayRotate: Boolean = true) = e_2.c(e_2.d(Bundle().apply {
        width?.let { putInt("viewportWidth", it) }
        height?.let { putInt("viewportHeight", it) }
        putBoolean("viewportOrientationMayChange", mayRotate)
    }))

    private fun within(parameters: e_2.c, vararg sizes: Pair<Int, Int>): List<Boolean> {
        val group = g0_2("video", *sizes.map { (w, h) -> p0_2(p0_2.a_2().apply { p = w; q = h }) }.toTypedArray())
        // Supports are index + 10, so each track is matched to its own value. mixedSupport 7 comes
        // from index 1 of the passed array, the renderer index.
        val tracks = k0_2(parameters, intArrayOf(0, 7), 0).a(1, group, IntArray(sizes.size) { it + 10 })
        return tracks.map { it as e_2.h_2 }.onEach {
            assertEquals(listOf(1, group, 7, it.trackIndex + 10), listOf(it.rendererIndex, it.group, it.mixedSupport, it.support))
        }.map { it.withinBounds }
    }

    @Test
    fun keepsTheSmallestTrackThatFillsTheViewportAndEverySmallerOne() {
        val hd = viewport(1920, 1080)
        // 1920x1080 is the smallest track that fills the viewport, so only the 4K track is
        // dropped.
        assertEquals(listOf(true, true, true, false), within(hd, 640 to 480, 1280 to 720, 1920 to 1080, 3840 to 2160))
        // 98 % of the fitted 1920x1080 is 1881x1058: 1882x1059 fills it, 1880x1058 does not
        assertEquals(listOf(true, true, false), within(hd, 1880 to 1058, 1882 to 1059, 1920 to 1080))
        // an unknown size is kept only when nothing filled the viewport
        assertEquals(listOf(true, false), within(hd, 1920 to 1080, -1 to -1))
        assertEquals(listOf(true, true), within(hd, 640 to 480, -1 to -1))
    }

    @Test
    fun rotatesTheViewportOnlyWhenAllowedAndSkipsUnsetViewports() {
        // a portrait viewport turned landscape needs the full 1920x1080; kept upright, 1280x720 fills its width
        assertEquals(listOf(true, true), within(viewport(1080, 1920), 1280 to 720, 1920 to 1080))
        assertEquals(listOf(true, false), within(viewport(1080, 1920, mayRotate = false), 1280 to 720, 1920 to 1080))
        // With only a height set the viewport counts as unset, so every track is kept, including
        // the unknown size.
        assertEquals(listOf(true, true), within(viewport(null, 1080), 3840 to 2160, -1 to -1))
    }
}
