/*
 * Runs one posted callback per selector, casting target and argument to that branch's types.
 * Selector 2 shows how these runnables chain: a preload failure is not thrown but wrapped in a
 * SwitchCallRunnable with selector 3 and posted through Basement.postWorker, which reports it to
 * the bidder. Selector 5 does the reverse for q.n_2, logging it and rethrowing it wrapped in a
 * RuntimeException. The other branches either call a field of the target or a static helper.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.cleversolutions.internal.impl.BannerView
import com.inmobi.media.aj
import com.inmobi.media.cx
import com.inmobi.media.ht
import com.ironsource.adapters.pangle.PangleAdapter
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.nativeads.NativeAd
import q.j1_2
import q.m0_2

/** Runs one of several posted callbacks on [target] with [argument], picked by [selector]. */
class SwitchTaskRunnable(
    val target: Any?,
    val argument: Any?,
    val selector: Int
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> g_2.a_2.b(target as g_2.a_2, argument as com.applovin.exoplayer2.c.e_2)
            1 -> com.applovin.exoplayer2.m.n_2.a_2.e(
                target as com.applovin.exoplayer2.m.n_2.a_2,
                argument as com.applovin.exoplayer2.c.e_2
            )
            2 -> {
                val unit = target as com.cleversolutions.adapters.inmobi.InMobiBidder
                val context = argument as Context
                // If the agent cast or the preload2 call throws, the error is not rethrown. It is posted
                // as a SwitchCallRunnable with selector 3, which reports error.toString() through
                // unit.fail.
                try {
                    val agent: com.cleversolutions.ads.mediation.MediationAd? = unit.agent
                    (agent as com.cleversolutions.adapters.inmobi.InMobiBidder.Preloader).preload2(context, unit)
                } catch (error: Throwable) {
                    com.cleversolutions.basement.Basement.postWorker(SwitchCallRunnable(unit, error, 3))
                }
            }
            3 -> {
                val manager = target as BannerView
                val content = argument as com.cleversolutions.internal.content.HiddenContent
                manager.onAdReady(content)
            }
            4 -> {
                // Only the target is used, passed without a cast; the argument is ignored.
                androidx.core.graphics.drawable.a_2.k(target)
            }
            5 -> {
                // The target is cast but never used, so a wrong target type throws before the
                // message is delivered.
                target as m0_2
                try {
                    m0_2.b(argument as j1_2)
                } catch (ex: q.n_2) {
                    g1.p_2.b("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", ex)
                    // Wrapping in RuntimeException lets the checked error escape run(), so it
                    // propagates on whatever thread executes this runnable after the log line is
                    // written.
                    throw RuntimeException(ex)
                }
            }
            6 -> {
                val dispatcher = target as s.i_2.a_2
                val counters = argument as t.e_2
                // The empty synchronized block waits for any thread holding counters' monitor to
                // release it before listener.o reads the counters.
                synchronized(counters) {}
                val listener = dispatcher.b
                listener.o(counters)
            }
            7 -> {
                val dispatcher = target as com.google.android.exoplayer2.drm.e_2.a_2
                (argument as com.google.android.exoplayer2.drm.e_2).A(dispatcher.a, dispatcher.b)
            }
            8 -> aj.j(target as aj, argument as ht)
            9 -> cx.c(target as cx, argument as String)
            10 -> PangleAdapter.b(target as PAGInterstitialAd, argument as Activity)
            11 -> ShowOperationState.a(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
            12 -> com.yandex.mobile.ads.banner.g_2.a(target as com.yandex.mobile.ads.banner.g_2, argument as AdRequest)
            // Selector 13 and the else branch both go to Yandex helpers. The else branch catches
            // every other value, including negatives.
            13 -> com.yandex.mobile.ads.exo.drm.f_2.a_2.e(
                target as com.yandex.mobile.ads.exo.drm.f_2.a_2,
                argument as com.yandex.mobile.ads.exo.drm.f_2
            )
            else -> com.yandex.mobile.ads.nativeads.t_2.c(
                target as com.yandex.mobile.ads.nativeads.t_2,
                argument as NativeAd
            )
        }
    }
}
