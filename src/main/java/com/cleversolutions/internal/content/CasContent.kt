/*
 * Presents fullscreen ads for one request controller and handles what follows. present resolves an
 * activity and fails when the manager is unusable, when another content was shown less than 10 s
 * ago or when the app is paused. Otherwise it hands the next ready agent to show, falls back to an
 * Interstitial redirect for Rewarded, then to a LastPageAd, and finally reports a failure code.
 * The companion's current marks the one content allowed to react to close or show failure, and
 * reset clears it along with the timer and pending callbacks. After a close or failure, release
 * detaches the agent and restarts loading, and a failed regular agent makes a fresh CasContent try
 * the next one.
 */
package com.cleversolutions.internal.content

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.cancelAll
import com.cleversolutions.ads.errorText
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.basement.CancelableRunnable
import com.cleversolutions.basement.LinkedRefList
import com.cleversolutions.internal.lastpagead.LastPageAd
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.services.ServiceLocator
import java.util.concurrent.atomic.AtomicLong

internal class CasContent(
    controller: MediationRequest,
    callback: AdCallback?
) : AdContent(controller, callback) {

    companion object {
        /**
         * Only the content whose present picked an agent is current; showFailed and close on any
         * other instance return at once.
         */
        var current: CasContent? = null
            private set
        var timer: CancelableRunnable? = null
        /**
         * Time in ms of the last Interstitial close, read by FrequencyCap.
         */
        val lastShowTime = AtomicLong(0)
    }

    /**
     * Executed when the active ad failed to show. Tries to present the next agent.
     */
    @WorkerThread
    override fun showFailed(agent: MediationAd, error: String) {
        super.showFailed(agent, error)

        if (this != current) return
        agent.logError("Show failed: $error")
        agent.markFailed(0, -1L, error)

        // A failing LastPageAd ends the chain with a plain show failure (code 0, no skip reason)
        // instead of trying another content.
        if (agent is LastPageAd) {
            reset()
            failShow(0, null)
            release(agent)
        } else {
            reset()
            // The failure is tracked as Fail:<error> only when the error text is non-empty.
            if (error.isNotEmpty()) track("Fail:$error", agent)
            // A new content is needed because reset cleared current; present(null) falls back to
            // the controller's stored activity or the top activity.
            release(agent)
            // Next waterfall iteration
            CasContent(controller, callback).present(null)
        }
    }

    override fun close(agent: MediationAd) {
        if (this != current) return
        // skipUntil is set 10 s past the close.
        ServiceLocator.managerRef?.skipUntil =
            System.currentTimeMillis() + 10_000L
        // Only Interstitial closes update lastShowTime, so the frequency cap counts from those
        // alone.
        if (controller.type == AdType.Interstitial)
            lastShowTime.set(System.currentTimeMillis())
        reset()
        // An agent that closed without reporting an impression still yields one before Completed
        // and Closed.
        ensureImpression(agent)
        // Interstitials always report Completed; other types do so only when bit 0x04 was set.
        if (state and 0x04 == 0x04 || controller.type == AdType.Interstitial) {
            agent.log("Completed")
            CallbackRunner(callback).post(1)
        }
        agent.log("Closed")
        track("Closed", agent)
        CallbackRunner(callback).post(2)
        release(agent)
    }

    /**
     * Posts a show failure with the text for errorCode. A non-null errorSkip is also logged as a
     * ShowSkipped event when analytics bit 0x10 is set, and the debug log is skipped for code 0.
     */
    fun failShow(errorCode: Int, errorSkip: String?) {
        val error = errorCode.errorText
        val adName = controller.getTypeName()
        if (errorCode != 0 && ServiceLocator.isDebug)
            Log.d("CAS", "$adName Show Failed: $error")
        CallbackRunner(callback).post(3, error)
        if (errorSkip != null) {
            val analytics = ServiceLocator.analytics
            val adType = controller.type.name
            if (analytics.state and 0x10 == 0x10) Bundle().let {
                it.putString("ad", adType)
                it.putString("action", "ShowSkipped")
                it.putString("msg", errorSkip)
                analytics.logEvent(it, "CAS_Fail")
            }
        }
    }

    /**
     * Executed after close content Ad.
     */
    fun release(agent: MediationAd?) {
        // Detaches the agent from this content, clears it and passes it back to its unitHost
        // through onUnitLoaded.
        agent?.let {
            it.content = null
            it.clear()
            it.unitHost?.onUnitLoaded(it)
        }
        // A negative hbWorkerState counts as 2; at value 5 the controller is not restarted here,
        // and reset fails the load callbacks instead.
        val hbWorkerState = CAS.settings.hbWorkerState.let { if (it < 0) 2 else it }
        if (hbWorkerState != 5) {
            // Controller state 4 is kept; any other state is set to 0 before startRequest.
            if (controller.state != 4)
                controller.state = 0
            controller.startRequest()
        }
    }

    /**
     * Stops all logic of the active content.
     */
    fun reset() {
        current = null
        agent = null
        timer?.cancel()
        timer = null
        // Cancels runnables still queued for this content so none fire after reset.
        pendingCallbacks.cancelAll()
        val hbWorkerState = CAS.settings.hbWorkerState.let { if (it < 0) 2 else it }
        // At value 5 the controller is set to state 3 and every registered load callback gets
        // onAdFailedToLoad with the text for 1001; next is read before each call, and a throwing
        // callback is logged while the loop goes on.
        if (hbWorkerState == 5) {
            with(controller) {
                state = 3
                val msg = 1001.errorText

                val listeners = manager?.adLoadCallbacks
                if (listeners != null) {
                    var node = listeners.head
                    while (node != null) {
                        val callback = node.value
                        node = node.next
                        try {
                            callback.onAdFailedToLoad(type, msg)
                        } catch (t: Throwable) {
                            Log.e("CAS", "From event", t)
                        }
                    }
                }
            }
        }
    }

    /**
     * Show Active content.
     */
    @WorkerThread
    fun present(activity: Activity?) {
        val c = controller
        // An explicit activity is stored on the controller for later presents; otherwise the
        // stored context or the top activity is used, and with neither the call fails with
        // NoContext.
        val targetActivity = activity?.also { c.weakContext = it } ?: (c.weakContext as? Activity
            ?: ServiceLocator.contextService.topActivity
            ?: let {
                Log.e("CAS", "${c.getTypeName()} Activity to present ads are lost.")
                failShow(0, "NoContext")
                return
            })
        val manager = c.manager
        if (manager == null || !manager.initialized || !manager.isAdTypeEnabled(c.type)) {
            failShow(1002, null)
            return
        }
        val startTime = System.currentTimeMillis()
        showTime = startTime
        val previous = current
        if (previous != null) {
            // Example: a previous show at 1000 ms and a new call at 9000 ms fails with 2002, since
            // 11000 >= 9000; at 12000 ms the previous content is sent a show failure and
            // presentation goes on.
            if (previous.showTime + 10_000L >= startTime) {
                failShow(2002, "Displayed:${previous.agent?.network}")
                return
            }
            Log.e("CAS", "Visible ads skipped after timeout: ${showTime - previous.showTime}")
            previous.failShow(0, null)
        }
        if (ServiceLocator.isAppPaused()) {
            failShow(2003, "AppPaused")
            return
        }
        val nextAgent = c.takeNextAgent(false)
        if (nextAgent != null) {
            // current is set before show so the agent's later showFailed or close passes the
            // current check.
            current = this
            this.agent = nextAgent
            track("TryShow", nextAgent)
            nextAgent.show(this)
            return
        }
        // The redirect runs unless interstitialRedirectEnabled is explicitly false; null counts as
        // enabled.
        if (c.type == AdType.Rewarded && CAS.settings.interstitialRedirectEnabled != false &&
                manager.isAdTypeEnabled(AdType.Interstitial)) {
            val adType = c.getTypeName()
            if (ServiceLocator.isDebug)
                Log.d("CAS", "$adType Ad not ready. " +
                        "But impression redirected to Interstitial Ad")
            CasContent(manager.interstitial, callback).present(targetActivity)
            return
        }
        val waterfall = c.waterfall
        val lastPageAd = manager.lastPageAd
        if (lastPageAd != null) {
            val lastPageAgent = LastPageAd(lastPageAd, waterfall)
            current = this
            this.agent = lastPageAgent
            track("TryShow", lastPageAgent)
            lastPageAgent.show(this)
            return
        }
        reset()
        val biddingAgent = c.biddingAgent
        val code: Int
        val error: String
        // No waterfall or bidding units gives 6 NoConfig; an exhausted waterfall with no bidding
        // request or active loader gives 2 NoNet when offline, else 1001 NoFill; anything still in
        // progress gives 1001 Loading.
        when {
            waterfall.units.isEmpty() && biddingAgent.units.isEmpty() -> {
                code = 6
                error = "NoConfig"
            }
            waterfall.unitIndex >= waterfall.units.size &&
                    biddingAgent.requestTask == null && !biddingAgent.loader.isActive() -> {
                val connection = ServiceLocator.networkMonitor
                if (!connection.isConnected) {
                    code = 2
                    error = "NoNet"
                } else {
                    code = 1001
                    error = "NoFill"
                }
            }
            else -> {
                code = 1001
                error = "Loading"
            }
        }
        failShow(code, error)
        // Restarts loading with no agent to release.
        release(null)
    }

    object FrequencyCap {
        fun canShow(): Boolean {
            // A negative interval counts as 0, and any value below 1 turns the cap off. Example:
            // interval 30 with the last close at 100000 ms allows a show only once the time passes
            // 130000 ms.
            val freq = CAS.settings.interstitialInterval.let { if (it < 0) 0 else it }
            return freq < 1 || lastShowTime.get() + freq * 1000L < System.currentTimeMillis()
        }
    }

    private var agent: MediationAd? = null
    private var showTime = 0L
    /**
     * Emptied by reset through cancelAll.
     */
    val pendingCallbacks = LinkedRefList<Runnable>()
}
