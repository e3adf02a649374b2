/*
 * Runs f0_2 with case numbers 0, 1, 2 and 9, each given four arguments, and checks from the host
 * records that each case forwards them in order to a different call. Case 1 also reads the
 * dispatcher's a and b and puts them ahead of its load and media arguments.
 */
package com.applovin.exoplayer2.h

import android.widget.ImageView
import com.my.target.w8
import com.my.target.y8
import com.yandex.mobile.ads.impl.no
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Host

/** The host posts f0_2 with four slots; c picks which call it makes. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    @Test
    fun eachTaskMakesItsCall() {
        // Drops records left by earlier tests so the final list holds only these four calls.
        Host.took()
        val dispatcher = q_2.a_2()
        val listener = Host.listener(q_2::class.java)
        val info = j_2()
        val data = m_2()
        f0_2(dispatcher, listener, info, data, 0).run()
        val events = Host.listener(o0.v_2::class.java)
        val load = o0.k_2()
        val media = o0.n_2()
        f0_2(o0.v_2.a_2().apply { a = 3; b = "period" }, events, load, media, 1).run()
        val context = RuntimeEnvironment.getApplication()
        val section = y8()
        val item = w8()
        f0_2(section, item, emptyMap<String, String>(), context, 2).run()
        val image = Ref.ObjectRef<Any>()
        val loader = no()
        val view = ImageView(context)
        f0_2(image, loader, "https://example.com/a.png", view, 9).run()
        assertEquals(listOf(
            listOf("h.q_2.a_2.a", dispatcher, listener, info, data), listOf("v", 3, "period", load, media),
            listOf("y8.c", section, item, emptyMap<String, String>(), context),
            listOf("no.f", image, loader, "https://example.com/a.png", view),
        ), Host.took())
    }
}
