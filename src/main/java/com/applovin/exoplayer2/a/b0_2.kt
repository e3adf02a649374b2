/*
 * Follows the same pattern as a0_2: a target object and an int type let one class back many
 * callback interfaces, with each override casting target and delegating. invoke dispatches on
 * types 0, 3 and 4 and sends every other value to c0. For types 3 and 4, target itself is the
 * payload handed to the player listener.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p_2
import com.inmobi.media.ei
import com.inmobi.media.er
import com.my.target.a6_2
import com.yandex.div.internal.widget.tabs.h_2
import com.yandex.mobile.ads.exo.offline.e_2
import com.yandex.mobile.ads.impl.qf

import q.i1_2
import q.w0_2

class b0_2(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : p_2.a_2<Any?>,
    com.applovin.exoplayer2.h.s_2.a_2,
    q.m0_2.e_2,
    g1.o_2.a_2<Any?>,
    v.a_2.d,
    er.c,
    com.my.target.l_2.b_2,
    j5.n_2,
    h_2.a_2,
    qf.a_2 {

    /**
     * target must be a com.applovin.exoplayer2.e.l_2, an interface that l_2 in this package
     * implements.
     */
    override fun createProgressiveMediaExtractor(): com.applovin.exoplayer2.h.s_2 =
        com.applovin.exoplayer2.h.u_2.a_2.b(target as com.applovin.exoplayer2.e.l_2)

    override fun a(frequency: Long, channels: Long, sampleRate: Long) {
        e_2.a(target as e_2, frequency, channels, sampleRate)
    }

    override fun onVisibilityChanged(visibleViews: List<*>?, invisibleViews: List<*>?) {
        ei.c(target as ei, visibleViews, invisibleViews)
    }

    /**
     * Multiplies by target.e before dividing by 1000000 so sub-second inputs are not truncated
     * first: durationUs 500000 with e 44100 gives 22050, whereas dividing first would give 0. The
     * product then goes to g1.f0_2.i with bounds 0 and target.j - 1.
     */
    override fun timeUsToTargetTime(durationUs: Long): Long {
        target as v.p_2
        val timeUs = durationUs
            .times(target.e)
            .div(1000000L)
        return g1.f0_2.i(timeUs, 0L, target.j - 1L)
    }

    /**
     * A missing key and a null b() result both raise j5.b_2.
     */
    override fun get(key: String): Any {
        val value = (target as i4.i_2).b(key)?.b()
        if (value == null) {
            throw j5.b_2("Unknown variable $key")
        }
        return value
    }

    override fun invoke(listener: Any?) {
        when (type) {
            0 -> a_2.m(target as b_2.a_2, listener as b_2)
            3 -> {
                val metadata = target as w0_2
                val playerListener = listener as i1_2.c
                playerListener.onMediaMetadataChanged(metadata)
            }
            4 -> {
                val videoSize = target as h1.n_2
                (listener as i1_2.c).onVideoSizeChanged(videoSize)
            }
            else -> (listener as r.b_2).c0()
        }
    }

    override fun a(url: com.my.target.o_2?, value: String?) {
        u2.b_2.a(target as u2.b_2, url as a6_2?, value)
    }
}
