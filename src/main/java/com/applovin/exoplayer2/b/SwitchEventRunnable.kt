/*
 * Runs one posted callback chosen by the selector, casting target and argument to the types that
 * branch needs. Selector 1 holds the only loop, walking an ActivityTracker's linked listener list
 * and isolating each listener's failure. Selectors 2 to 5 read fields from the target and call
 * into them, and the remaining branches pass both objects to static helpers. Any selector outside
 * 0 to 9 takes the else branch.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.ironsource.adapters.pangle.PangleAdapter
import com.my.target.d5_2
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.yandex.mobile.ads.impl.n2_2

/** Runs one of several posted callbacks on [target] with [argument], picked by [selector]. */
class SwitchEventRunnable(
    val target: Any?,
    val argument: Any?,
    val selector: Int
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> g_2.a_2.d(target as g_2.a_2, argument as Exception)
            1 -> {
                val service = target as com.cleversolutions.internal.services.ActivityTracker
                val activity = argument as Activity
                // Notifies every registered listener; a failing listener does not stop the rest.
                var current: com.cleversolutions.basement.LinkedRefList.Node<com.cleversolutions.internal.services.ActivityObserver>? = service.listeners.head
                while (current != null) {
                    // next is read before the callback runs, so the walk resumes from the
                    // successor that existed then, even if the callback changes current.next.
                    val next = current.next
                    try {
                        current.value.onActivityRemoved(activity)
                    } catch (t: Throwable) {
                        Log.e("CAS", "From event", t)
                    }
                    current = next
                }
            }
            2 -> {
                val dispatcher = target as s.i_2.a_2
                val name = argument as String
                dispatcher.b.b(name)
            }
            3 -> {
                // Here the argument is the receiver: its x gets the dispatcher's a and b.
                val dispatcher = target as com.google.android.exoplayer2.drm.e_2.a_2
                (argument as com.google.android.exoplayer2.drm.e_2).x(dispatcher.a, dispatcher.b)
            }
            4 -> {
                // observer.b() is evaluated when this runs, not when it was posted, so the
                // listener sees the value current at delivery.
                val observer = target as g1.u_2
                (argument as g1.u_2.a_2).onNetworkTypeChanged(observer.b())
            }
            5 -> {
                val dispatcher = target as h1.m_2.a_2
                val name = argument as String
                dispatcher.b.a(name)
            }
            6 -> PangleAdapter.e(target as PAGRewardedAd, argument as Activity)
            7 -> d5_2.d.a(target as d5_2.d, argument as String)
            8 -> BiddingBaseManager.a(target as BiddingBaseManager, argument as String)
            9 -> com.yandex.mobile.ads.exo.drm.f_2.a_2.f(
                target as com.yandex.mobile.ads.exo.drm.f_2.a_2,
                argument as com.yandex.mobile.ads.exo.drm.f_2
            )
            else -> com.yandex.mobile.ads.nativeads.t_2.b(
                target as n2_2,
                argument as com.yandex.mobile.ads.nativeads.t_2
            )
        }
    }
}
