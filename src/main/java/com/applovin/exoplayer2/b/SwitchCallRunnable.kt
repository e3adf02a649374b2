/*
 * Runs one posted callback, picked by the selector fixed at construction: run() casts the untyped
 * target and argument to the types that branch expects and hands them to a single handler. A
 * selector that does not match the stored objects fails only when run() executes, as a cast
 * exception. Most branches forward to a static helper, while selectors 3 to 6 carry their logic
 * inline. Selector 4 is the largest: it folds an m0_2.d update into f0_2's fields and calls B once
 * the count in D reaches zero.
 */
package com.applovin.exoplayer2.b

import android.content.Context
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.my.target.e9
import com.my.target.s5_2
import com.my.target.y4_2
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.yandex.mobile.ads.impl.ew0
import com.yandex.mobile.ads.impl.gb
import com.yandex.mobile.ads.impl.of0
import com.yandex.mobile.ads.impl.rd1
import com.yandex.mobile.ads.impl.vd1
import com.yandex.mobile.ads.impl.vl
import com.yandex.mobile.ads.rewarded.Reward
import q.f0_2
import q.g1_2
import q.k1_2
import q.m0_2
import q.u1_2

/** Runs one of several posted callbacks on [target] with [argument], picked by [selector]. */
class SwitchCallRunnable(
    val target: Any?,
    val argument: Any?,
    val selector: Int
) : Runnable {

    override fun run() {
        // Every branch casts to a non-null type, so a null target or argument makes run() throw
        // before any handler is called.
        when (selector) {
            0 -> g_2.a_2.h(target as g_2.a_2, argument as com.applovin.exoplayer2.c.e_2)
            1 -> com.applovin.exoplayer2.d.g_2.a_2.e(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                argument as com.applovin.exoplayer2.d.g_2
            )
            2 -> com.applovin.exoplayer2.m.n_2.a_2.d(
                target as com.applovin.exoplayer2.m.n_2.a_2,
                argument as com.applovin.exoplayer2.c.e_2
            )
            3 -> {
                val unit: com.cleversolutions.ads.bidding.BidRequest = target as com.cleversolutions.adapters.inmobi.InMobiBidder
                val error = argument as Throwable
                // The bid fails with code 0 and error.toString() as the message.
                // SwitchTaskRunnable's selector 2 posts this branch when preloading throws.
                unit.fail(com.cleversolutions.ads.bidding.BidError(0, error.toString()))
            }
            4 -> {
                val player = target as f0_2
                val update = argument as m0_2.d

                // The rest of the branch runs only when D reaches exactly 0 after subtracting c.
                // For example, D = 3 and c = 1 leaves 2, so only E, F and G may be recorded and B
                // is not called.
                player.D -= update.c
                val pendingOperationAdded = player.D
                val positionDiscontinuity = update.d
                var hasPlayingItemMediaPeriodChanged = true
                if (positionDiscontinuity) {
                    player.E = update.e
                    player.F = true
                }
                // G is overwritten only when the update's f flag is set, so a later update without
                // f keeps the earlier value.
                if (update.f) {
                    player.G = update.g
                }
                if (pendingOperationAdded == 0) {
                    val newTimeline = update.b.a
                    // f0 and g0 are reset to -1 and 0 only when the current e0.a's p() is false
                    // and the new timeline's p() is true.
                    if (!player.e0.a.p() && newTimeline.p()) {
                        player.f0 = -1
                        player.g0 = 0L
                    }
                    if (!newTimeline.p()) {
                        // Each entry of the new timeline's l list is copied, by index, into the
                        // matching element of player.o. Whether the two sizes agree is passed to
                        // g1.a_2.e first.
                        val timelines = (newTimeline as k1_2).l.toList()
                        g1.a_2.e(timelines.size == player.o.size)
                        for (i in timelines.indices) {
                            (player.o[i] as f0_2.d).b = timelines[i] as u1_2
                        }
                    }
                    val isInitialDiscontinuity = player.F
                    // The position keeps this initial value when F is false or when the period id
                    // and position match the current e0.
                    var positionDiscontinuityPositionUs = -9223372036854775807L
                    if (isInitialDiscontinuity) {
                        // The changed flag turns false only when both b equals e0.b and d equals
                        // e0.s.
                        if (update.b.b.equals(player.e0.b) && update.b.d == player.e0.s) {
                            hasPlayingItemMediaPeriodChanged = false
                        }
                        if (hasPlayingItemMediaPeriodChanged) {
                            // newTimeline.g fills the shared player.n for uid a, and its g is
                            // added to the requested d. For example, d = 5,000,000 and g = 200,000
                            // give 5,200,000. If p() is true or b.a() is true, d is used
                            // unchanged.
                            if (!newTimeline.p() && !update.b.b.a()) {
                                val playbackInfo: g1_2 = update.b
                                val mediaPeriodId = playbackInfo.b
                                val requestedPositionUs = playbackInfo.d
                                val periodUid = mediaPeriodId.a
                                val period: u1_2.b_2 = player.n
                                newTimeline.g(periodUid, period)
                                positionDiscontinuityPositionUs = requestedPositionUs + period.g
                            } else {
                                positionDiscontinuityPositionUs = update.b.d
                            }
                        }
                    } else {
                        positionDiscontinuityPositionUs = -9223372036854775807L
                        hasPlayingItemMediaPeriodChanged = false
                    }
                    player.F = false
                    player.B(
                        update.b,
                        1,
                        player.G,
                        false,
                        hasPlayingItemMediaPeriodChanged,
                        player.E,
                        positionDiscontinuityPositionUs,
                        -1
                    )
                }
            }
            5 -> {
                val dispatcher = target as s.i_2.a_2
                val error = argument as Exception
                dispatcher.b.d(error)
            }
            6 -> {
                val dispatcher = target as h1.m_2.a_2
                val counters = argument as t.e_2
                // The empty synchronized block waits until no other thread holds counters' monitor
                // before the listener reads it.
                synchronized(counters) {}
                val listener = dispatcher.b
                listener.j(counters)
            }
            7 -> e9.b(target as e9, argument as Context)
            8 -> s5_2.a(target as s5_2, argument as ProgressBar)
            9 -> y4_2.a(target as y4_2, argument as Context)
            10 -> ShowOperationState.b(target as ShowOperationState, argument as String)
            11 -> ew0.b(target as ew0, argument as Reward)
            12 -> gb.a_2.b(target as gb.a_2, argument as vl)
            // Any selector other than 0 to 13, including negatives, falls to the else branch.
            13 -> of0.b(target as of0, argument as ViewPager2)
            else -> rd1.a_2.g(target as rd1.a_2, argument as vd1)
        }
    }
}
