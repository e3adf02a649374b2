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

// One runnable behind several posted tasks; c selects the task.
class c(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) : Runnable {

    override fun run() {
        when (c) {
            0 -> {
                val agent = d as AdColonyBidAgent
                val request = e as com.cleversolutions.internal.bidding.BidRequestBuilder
                val data = f as String
                // Any Throwable from receivedSignals is turned into a failure on the agent, falling back to a
                // fixed message when the error has none.
                try {
                    agent.receivedSignals(request, data)
                } catch (error: Throwable) {
                    agent.fail(BidError(0, error.localizedMessage ?: "Request failed"))
                }
            }
            1 -> {
                val owner = d as z0_2
                val builder = e as p_2.a_2<*>
                val listener = f as q_2.b_2
                val result = builder.e()
                owner.c.s(result, listener)
            }
            2 -> {
                val holder = d as m_2.a_2
                val value = e as p0_2
                val info = f as i_2
                val target = holder.b
                // q() runs on the target before c receives the value and info.
                target.q()
                target.c(value, info)
            }
            3 -> g2_2.e(d as g2_2, e as y4_2, f as Context)
            else -> qi1.a(d as qi1, e as Context, f as BidderTokenLoadListener)
        }
    }
}
