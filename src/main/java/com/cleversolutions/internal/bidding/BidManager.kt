/*
 * Runs one bidding round for an ad type. It finds the unit with the highest bid and sends it a win
 * notice at a second-price clearing value. It then loads that unit's ad content on the worker
 * thread under the loader timeout. The result comes back through onAgentLoaded or onAgentFailed.
 * Both cancel the timeout and clear the agent's listener, then hand control to controller:
 * onRetryTimer after success and startRequest after failure. After a successful load, every other
 * unit that holds a bid gets a loss notice. requestTask links the manager to the running flow
 * task, which is posted again each time a bid arrives.
 */
package com.cleversolutions.internal.bidding

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.bidding.BidResponseListener
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationUnit
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.mediation.MediationListener
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.mediation.TimeoutTask
import com.cleversolutions.internal.mediation.UnitHost
import com.cleversolutions.internal.services.ServiceLocator
import org.json.JSONObject

internal class BidManager(
    override val type: AdType,
    @JvmField val units: Array<BidRequest>,
    @JvmField val controller: MediationRequest,
) : UnitHost, MediationListener {

    /**
     * Timeout for loading the winner's content. It is started in loadContent and cancelled by both
     * agent callbacks and by the failure path of loadContent.
     */
    @JvmField
    val loader = TimeoutTask()
    /**
     * When this is null, onBidResponse only reports the unit to controller and posts nothing.
     */
    @JvmField
    var requestTask: BidFlowTask? = null
    override val size: BannerSize2?
        get() = controller.getDefaultData()
    override val context: Context?
        get() = controller.weakContext
    val logName: String
        get() = "${controller.getTypeName()} Bidding"

    @WorkerThread
    fun onBidResponse(unit: BidRequest) {
        onUnitLoaded(unit)
        // The pending flow task is posted back to the worker to run again. If its builder is
        // currently on this unit, that builder is cancelled.
        requestTask?.let { task ->
            Basement.postWorker(task)
            task.builder.also {
                if (it.isCurrent(unit)) it.cancel()
                else task.bidManager?.let { bidder ->
                    if (ServiceLocator.isDebug) {
                        // This branch runs only when the builder is working on a different unit
                        // and the task still refers to a manager. In that case it only writes a
                        // debug log.
                        Log.println(
                            Log.VERBOSE, "CAS",
                            "${bidder.logName} [${unit.getIdentifier()}] Bid response is not actual"
                        )
                    }
                }
            }
        }
    }

    override fun notifyLoadFailed(message: String, unit: MediationUnit, verbose: Boolean) {
        if (ServiceLocator.isDebug) {
            Log.println(
                if (verbose) Log.VERBOSE else Log.DEBUG, "CAS",
                "$logName [${unit.getIdentifier()}] $message"
            )
        }
    }

    @WorkerThread
    override fun onAgentFailed(agent: MediationAd) {
        if (ServiceLocator.isDebug) {
            Log.println(
                Log.DEBUG, "CAS",
                "$logName [${agent.getIdentifier()}] Winner content failed to load: ${agent.errorMessage}"
            )
        }
        // The listener is cleared before the owning unit is found, so this manager no longer takes
        // part in this agent's callbacks.
        loader.cancel()
        var target: BidRequest? = null
        agent.setListener(null)

        // The owning unit is found by matching its agent with equals. If no unit matches, only
        // startRequest runs.
        for (unit in units) {
            if (unit.agent == agent) {
                target = unit
                break
            }
        }
        target?.let { unit ->
            if (agent.state == 4) {
                agent.setListener(unit)
                unit.onSuspended()
            } else {
                unit.markFailed(agent.lastErrorCode, 360000L, agent.errorMessage)
            }
        }
        // The controller starts a new request whether or not an owning unit was found.
        controller.startRequest()
    }

    @WorkerThread
    override fun onAgentLoaded(ad: MediationAd) {
        if (ServiceLocator.isDebug) {
            Log.println(
                Log.DEBUG, "CAS",
                "$logName [${ad.getIdentifier()}] Winner content loaded"
            )
        }
        loader.cancel()
        var target: BidRequest? = null
        ad.setListener(null)

        for (unit in units) {
            if (unit.agent == ad) {
                target = unit
                break
            }
        }
        // The winner's network and price form the loss notice for the other bidders. Nothing is
        // sent if no unit owns the loaded agent.
        target?.let {
            sendLossNotice(
                it, BidResult(
                    102,
                    it.getNetwork(), it.getPrice()
                )
            )
        }
        controller.onRetryTimer()
    }

    override fun onUnitLoaded(unit: MediationUnit) {
        controller.onUnitReady(unit, 1)
    }

    override fun onUnitError(message: String, unit: MediationUnit) {
        Log.println(Log.WARN, "CAS", "$logName [${unit.getIdentifier()}] $message")
    }

    @WorkerThread
    fun applyWinner(unit: BidRequest, price: Double) {
        // Clearing price starts at price and rises to any other unit's price that lies strictly
        // between it and the winner's price. Example: winner 2.0, price 1.0, others 1.5 and 0.7.
        // The 1.5 bid lifts it to 1.5, and 0.7 does not count. A bid equal to the winner's price
        // is never used. If the result is below 0.0001, it becomes 80% of the winner's price, so
        // 2.0 gives 1.6.
        var clearingPrice = price
        units.forEach {
            // use second best price as clearing price
            if (it != unit && clearingPrice < it.getPrice() && it.getPrice() < unit.getPrice()) {
                clearingPrice = it.getPrice()
            }
        }
        // Avoid ZERO price
        if (clearingPrice < 0.0001) clearingPrice = unit.getPrice() * 0.8
        if (ServiceLocator.isDebug) {
            Log.println(
                Log.VERBOSE, "CAS",
                "$logName [${unit.getIdentifier()}] Send Win notice, clearing price: " +
                    ServiceLocator.formatForPrice.format(clearingPrice)
            )
        }
        // Content loads on the worker whether the win notice succeeds or fails.
        unit.notifyWin(clearingPrice, object : BidResponseListener {
            override fun onBidResponse(response: JSONObject) {
                if (ServiceLocator.isDebug) {
                    Log.println(
                        Log.VERBOSE, "CAS",
                        "$logName [${unit.getIdentifier()}] Response Win notice"
                    )
                }
                // The load is posted instead of called directly, so it runs on the worker thread
                // whichever thread delivers the response. The fail branch does the same.
                Basement.postWorker { loadContent(this@BidManager, unit) }
            }

            override fun fail(error: BidError) {
                onUnitError(
                    "Failed Win notice: ${error.message} Code: ${error.code}",
                    unit
                )
                Basement.postWorker { loadContent(this@BidManager, unit) }
            }
        })
    }

    @WorkerThread
    fun sendLossNotice(unit: BidRequest?, lossInfo: BidResult) {
        // If unit is null, every unit with a bid is notified. If one unit's notice throws, the
        // error goes through onUnitError and the loop goes on. The log lists only the identifiers
        // reached before each notice.
        with(StringBuilder("Send Loss notice, clearing price ")) {
            append(ServiceLocator.formatForPrice.format(lossInfo.winPrice))
            append(":")
            units.forEach {
                try {
                    if (it != unit && it.hasBid()) {
                        append(" ")
                        append(it.getIdentifier())
                        it.notifyLoss(lossInfo)
                    }
                } catch (t: Throwable) {
                    onUnitError("Send Loss notice failed: $t", it)
                }
            }
            if (ServiceLocator.isDebug) {
                Log.println(Log.VERBOSE, "CAS", "$logName ${toString()}")
            }
        }
    }

    /**
     * Keeps the highest-priced unit whose agent exists and is ready. When the device is offline,
     * the agent must also be able to show offline; if not, the agent gets a warning. Ties go to
     * the later unit because the check is 'not greater than'. Example: a 2.0 unit that is not
     * ready and a 1.0 unit that is ready give the 1.0 unit, in either order.
     */
    fun getReadyUnit(): BidRequest? {
        var ready: BidRequest? = null
        val connected = ServiceLocator.networkMonitor.isConnected
        units.forEach {
            if (it.hasBid() && (ready == null || !(ready!!.getPrice() > it.getPrice()))) {
                val ad = it.agent
                if (ad != null && ad.isReady()) {
                    if (connected || ad.canShowOffline()) {
                        ready = it
                    } else {
                        ad.warning("Ready but show are not allowed without network connection")
                    }
                }
            }
        }
        return ready
    }

    /**
     * Same cpm rule as getReadyUnit, but readiness and network are ignored.
     */
    fun getWinner(): BidRequest? {
        // Ties go to the last unit in array order.
        var best: BidRequest? = null
        units.forEach {
            if (it.hasBid() && (best == null || !(best!!.getPrice() > it.getPrice()))) {
                best = it
            }
        }
        return best
    }

    companion object {

        @JvmStatic
        @WorkerThread
        fun loadContent(manager: BidManager, unit: BidRequest) {
            // The unit's agent is reused, or created and stored back on the unit, and the manager
            // becomes its listener. In state 2 the method returns without starting the timeout. A
            // ready agent also skips the timeout. Any other agent starts loading under loader.
            val loader = manager.loader
            try {
                val ad = unit.agent ?: unit.createAgent()
                unit.agent = ad
                ad.setListener(manager)
                if (ad.state == 2) {
                    if (ServiceLocator.isDebug) {
                        Log.println(
                            Log.VERBOSE, "CAS",
                            "${manager.logName} [${unit.getIdentifier()}] Wait of Ad content loaded"
                        )
                    }
                    return
                }
                if (ad.isReady()) {
                    if (ServiceLocator.isDebug) {
                        Log.println(
                            Log.VERBOSE, "CAS",
                            "${manager.logName} [${unit.getIdentifier()}] Ready to present Ad content"
                        )
                    }
                    // Content that is already ready goes straight to onAgentLoaded without starting
                    // the loader timeout.
                    manager.onAgentLoaded(ad)
                } else {
                    if (ServiceLocator.isDebug) {
                        Log.println(
                            Log.VERBOSE, "CAS",
                            "${manager.logName} [${unit.getIdentifier()}] Begin load Ad content"
                        )
                    }
                    loader.start(ad)
                }
            } catch (t: Throwable) {
                // Any throw, including the one StubBidUnit.createAgent raises, cancels the timeout
                // and marks the unit failed with code 0 and the exception text. The unit is then
                // reported to controller and a new request is started.
                manager.onUnitError("Load content failed: $t", unit)
                loader.cancel()
                unit.markFailed(0, 360000L, t.toString())
                manager.controller.onUnitReady(unit, 1)
                manager.controller.startRequest()
            }
        }
    }
}
