/*
 * Lets one stored object, target, serve as many unrelated callbacks: each override casts target to
 * the type that callback expects and forwards its arguments to it. A call made on the wrong kind
 * of target fails with ClassCastException. Only invoke reads type, and every other override
 * ignores it.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.i.d_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.OnSuccessListener
import com.my.target.a6_2
import com.my.target.l2_2
import com.my.target.y6_2
import com.yandex.div.internal.widget.tabs.h_2

class a0_2(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : p_2.a_2<Any?>,
    com.applovin.exoplayer2.e.a_2.d,
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.c.i_2>,
    OnSuccessListener<Any?>,
    g1.o_2.a_2<Any?>,
    y6_2.a_2,
    com.my.target.l_2.b_2,
    j5.n_2,
    com.yandex.div.internal.widget.tabs.b_2.g_2,
    h_2.b_2 {

    override fun c(): List<*> {
        return target as List<*>
    }

    override fun a() {
        l2_2.a(target as l2_2)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        target as com.applovin.exoplayer2.e.p_2
        return target.a(timeUs)
    }

    override fun releaseOutputBuffer(clearOutputBuffer: com.applovin.exoplayer2.c.i_2?) {
        target as d_2
        target.a(clearOutputBuffer as com.applovin.exoplayer2.i.k_2?)
    }

    /**
     * Type 0 hands target and listener to a_2.P; every other type ignores target and calls
     * onSeekProcessed on the listener.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            0 -> com.applovin.exoplayer2.a.a_2.P(target as b_2.a_2, listener as b_2)
            else -> (listener as r.b_2).onSeekProcessed()
        }
    }

    override fun a(url: com.my.target.o_2?, value: String?) {
        u2.b_2.a(target as u2.b_2, url as a6_2?, value)
    }

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, *>).invoke(result)
    }

    /**
     * Yields null when b(key) finds nothing, whereas b0_2.get throws in the same case.
     */
    override fun get(key: String): Any? {
        target as i4.i_2
        return target.b(key)?.b()
    }
}
