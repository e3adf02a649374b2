/*
 * Tracks one ad display for a mediation agent: shown, impression and completion are kept as bits
 * of a shared state field, and each event is forwarded to the app callback through CallbackRunner
 * on the main thread. show and impression set their bit first and return early when it is already
 * set, so repeated agent reports give one callback each. ensureImpression lets subclasses supply a
 * missing impression before closing. track sends analytics events gated by opt-out and by an
 * analytics flag chosen per agent kind, while subclasses override click, showFailed and close to
 * add presentation logic.
 */
package com.cleversolutions.internal.content

import android.os.Bundle
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.logException
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.services.ServiceLocator
import androidx.annotation.WorkerThread
import kotlin.math.roundToLong

internal abstract class AdContent(
    val controller: MediationRequest,
    var callback: AdCallback?
) {
    /**
     * 0 = Default
     * 1 = Shown
     * 2 = Impression
     * 4 = content was played to the end
     */
    var state = 0

    /**
     * Execute when user clicks by ad.
     */
    open fun click(agent: MediationAd) {
        agent.log("Click")
        track("Click", agent)
        // Type 0 dispatches onClicked; post does nothing when callback is null.
        CallbackRunner(callback).post(0)
    }

    /**
     * Execute when ad received impression.
     */
    fun impression(agent: MediationAd, revenue: Double, sourceType: Int) {
        // Bit 0x02 is also set by show() when it reports the impression itself, so a later agent
        // report returns here.
        if (state and 0x02 == 0x02) return
        state = state or 0x02
        val impression = ImpressionData2(agent, revenue, sourceType)
        agent.log("Impression: ${ServiceLocator
            .formatForPrice.format(impression.valueUsd)}")
        impression.reportImpression(agent.context)
        (callback as? AdEventListener)?.let {
            // Only an AdEventListener receives type 6; a plain AdCallback gets no impression event
            // from this path.
            CallbackRunner(it).post(6, impression)
        }
    }

    /**
     * Execute when failed to show Active Ad.
     */
    @WorkerThread
    open fun showFailed(agent: MediationAd, error: String) {
        // Value 3 sets both the shown and impression bits, so later show() or impression() calls
        // on this content return without reporting.
        state = 3
    }

    /**
     * Execute when active Ad has been closed or dismiss.
     */
    open fun close(agent: MediationAd) {}

    fun track(action: String, agent: MediationAd) {
        // The comparison is with true, so a null optOut still tracks.
        if (ServiceLocator.optOut == true) return
        // Agents with an empty network are never tracked, and nothing is logged when the
        // controller has no manager.
        if (agent.network.isNotEmpty()) {
            val manager = controller.manager ?: return
            val waterfall = manager.remoteSettings.waterfall
            val analytics = ServiceLocator.analytics
            // One analytics bit is checked per agent kind: the LastPage network uses 0x4, any
            // other banner 0x2, everything else 0x1; the event is logged only when that bit is set
            // in analytics.state.
            val flag = when {
                agent.network == "LastPage" -> 0x4
                agent is MediationBanner -> 0x2
                else -> 0x1
            }
            if (analytics.state and flag == flag) {
                val bundle = Bundle()
                bundle.putString("ad", agent.adType.name)
                bundle.putString("action", action)
                bundle.putString("adapter", agent.adapter)
                if (action == "TryShow") try {
                    // Price is cpm times 1000, rounded; 2.5 gives 2500. Source type 2
                    // always logs price 0.
                    if (agent.sourceType != 2)
                        bundle.putLong("price",
                            (agent.cpm * 1000.0).roundToLong())
                    else
                        bundle.putLong("price", 0L)
                } catch (t: Throwable) {
                    t.logException("Analytics cpm failed", t)
                }
                // The waterfall key is left out when it is null or empty.
                if (!waterfall.isNullOrEmpty()) bundle.putString("waterfall", waterfall)
                analytics.logEvent(bundle, "PSV_AdEvent")
            }
        }
    }

    /**
     * Fixed agent is impression before dismiss.
     */
    fun ensureImpression(agent: MediationAd) {
        if (state and 0x02 != 0x02)
            // cpm is divided by 1000 for the revenue value; 2.5 gives 0.0025.
            impression(agent, agent.cpm / 1000.0,
                agent.sourceType
            )
    }

    /**
     * Execute when ad format appeared visible for User.
     */
    fun show(agent: MediationAd) {
        if (state and 0x01 == 0x01) return
        state = state or 0x01
        val impression = ImpressionData2(agent, agent.cpm / 1000.0,
            agent.sourceType)
        // Logs the creative ID when one is available, otherwise just Shown.
        impression.creativeId?.let {
            agent.log("Shown creative: $it")
        } ?: agent.log("Shown")
        val runner = CallbackRunner(callback)
        // When the agent skips its impression here or one was already reported, only onShown (type
        // 5) is posted; otherwise the impression bit is set and type 7 posts onShown and then
        // onImpression, so a later impression() call returns early.
        if (agent.skipImpression || state and 0x02 == 0x02) {
            runner.post(5, impression)
        } else {
            state = state or 0x02
            agent.log("Impression: ${ServiceLocator
                .formatForPrice.format(impression.valueUsd)}")
            impression.reportImpression(agent.context)
            runner.post(7, impression)
        }
    }

}
