/*
 * Runs one of four fixed calls chosen by c, after casting d through g to the types that call
 * needs. Codes 0, 1 and 2 each pick a task, and any other code runs the last one. A field of the
 * wrong type throws ClassCastException only when run executes, not when the task is built.
 */
package com.applovin.exoplayer2.h

import android.content.Context
import android.widget.ImageView

import com.my.target.w8
import com.my.target.y8
import com.yandex.mobile.ads.impl.no

// One runnable behind several posted tasks; c selects the task.
class f0_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val c: Int
) : Runnable {

    override fun run() {
        when (c) {
            0 -> q_2.a_2.a(d as q_2.a_2, e as q_2, f as j_2, g as m_2)
            1 -> {
                val holder = d as o0.v_2.a_2
                val target = e as o0.v_2
                target.v(holder.a, holder.b, f as o0.k_2, g as o0.n_2)
            }
            2 -> y8.c(d as y8, e as w8, f as Map<*, *>, g as Context)
            else -> no.f(d as kotlin.jvm.internal.Ref.ObjectRef<*>, e as no, f as String, g as ImageView)
        }
    }
}
