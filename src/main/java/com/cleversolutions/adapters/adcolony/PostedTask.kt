/*
 * Holds three untyped fields and a kind code, and on run casts the fields to the types the chosen
 * task needs before calling into it. Kind 0 forwards signals to a bid agent, 1 passes a built
 * result to owner.c, and 2 passes a value to holder.b. Kind 3 and any other kind delegate to
 * static helpers.
 */
package com.cleversolutions.adapters.adcolony

import android.content.Context
import com.cleversolutions.ads.bidding.BidError

import com.my.target.g2_2
import com.my.target.y4_2
import com.yandex.mobile.ads.common.BidderTokenLoadListener
import com.yandex.mobile.ads.impl.qi1

import h1.m_2

import m1.p_2

import o0.q_2

import q.p0_2
import q.z0_2

import t.i_2

// One runnable behind several posted tasks; kind selects the task.
class PostedTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val agent = first as AdColonyBidAgent
                val builder = second as com.cleversolutions.internal.bidding.BidRequestBuilder
                val signals = third as String
                // Any Throwable from receivedSignals is turned into a failure on the agent, falling back to a
                // fixed message when the error has none.
                try {
                    agent.receivedSignals(builder, signals)
                } catch (error: Throwable) {
                    agent.fail(BidError(0, error.localizedMessage ?: "Request failed"))
                }
            }
            1 -> {
                val owner = first as z0_2
                val builder = second as p_2.a_2<*>
                val listener = third as q_2.b_2
                // The builder's result is made on the thread that runs this task, then passed with
                // the listener to owner.c.
                val result = builder.e()
                owner.c.s(result, listener)
            }
            2 -> {
                val holder = first as m_2.a_2
                val value = second as p0_2
                val info = third as i_2
                val target = holder.b
                // q is called on the target before c, so c sees the target after q has run.
                target.q()
                target.c(value, info)
            }
            3 -> g2_2.e(first as g2_2, second as y4_2, third as Context)
            else -> qi1.a(first as qi1, second as Context, third as BidderTokenLoadListener)
        }
    }
}
