/*
 * Runs one posted callback per selector, casting target and argument to that branch's types.
 * Selectors 3 to 7 have short inline bodies, and selector 5 is the only one with a condition: it
 * creates and registers the reference's d only while the manager's p is nonzero and the
 * reference's e is false. The other branches call static helpers, and every selector above 10
 * reaches RewardedAd.b.
 */
package com.applovin.exoplayer2.b

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import com.my.target.d2_2
import com.my.target.e9
import com.my.target.g1_2
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.rewarded.RewardedAd
import q.p0_2

/** Runs one of several posted callbacks on [target] with [argument], picked by [selector]. */
class SwitchLoadRunnable(
    val target: Any?,
    val argument: Any?,
    val selector: Int
) : Runnable {

    override fun run() {
        when (selector) {
            0 -> g_2.a_2.g(target as g_2.a_2, argument as String)
            1 -> com.applovin.exoplayer2.l.w_2.a(
                target as com.applovin.exoplayer2.l.w_2,
                argument as com.applovin.exoplayer2.l.w_2.b_2
            )
            2 -> com.applovin.exoplayer2.m.n_2.a_2.h(
                target as com.applovin.exoplayer2.m.n_2.a_2,
                argument as com.applovin.exoplayer2.m.o_2
            )
            3 -> {
                // Here the target holds the Uri and the argument the view, and download takes them
                // in the opposite order.
                val uri = target as Uri
                val view = argument as ImageView
                com.cleversolutions.internal.ImageLoader.download(view, uri)
            }
            4 -> {
                val dispatcher = target as s.i_2.a_2
                val error = argument as Exception
                dispatcher.b.p(error)
            }
            5 -> {
                val reference = target as com.google.android.exoplayer2.drm.b_2.d
                val format = argument as p0_2
                val manager = reference.`this$0`
                // If p is 0 or e is true, the reference is left untouched and is not added to n.
                // manager.t is asserted non-null with !!, so a null there throws.
                if (manager.p != 0 && !reference.e) {
                    val looper: Looper = manager.t!!
                    reference.d = manager.e(looper, reference.c, format, false)
                    // The reference joins n only after d is assigned, so n never receives one
                    // whose d was skipped.
                    manager.n.add(reference)
                }
            }
            6 -> {
                val dispatcher = target as com.google.android.exoplayer2.drm.e_2.a_2
                (argument as com.google.android.exoplayer2.drm.e_2).w(dispatcher.a, dispatcher.b)
            }
            7 -> {
                val dispatcher = target as h1.m_2.a_2
                val counters = argument as t.e_2
                dispatcher.b.m(counters)
            }
            8 -> d2_2.a(target as d2_2, argument as Context)
            9 -> e9.a(target as e9, argument as String)
            10 -> g1_2.a(target as g1_2, argument as Context)
            else -> RewardedAd.b(target as RewardedAd, argument as AdRequest)
        }
    }
}
