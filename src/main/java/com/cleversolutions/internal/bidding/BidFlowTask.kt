package com.cleversolutions.internal.bidding

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.NetworkInitListener
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.mediation.printLog
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceLocator

/**
 * Walks the manager's units in order and starts at most one bid call per run. Every early return
 * leaves the flow waiting, and it resumes when this task is posted to the worker again. A cleared
 * bidManager makes run a no-op.
 */
internal class BidFlowTask(
    var bidManager: BidManager?,
    context: Context
) : Runnable, NetworkInitListener {

    val builder = BidRequestBuilder(context)
    private val log = StringBuilder()

    private fun logStep(unit: BidRequest, message: String) {
        if (ServiceLocator.isDebug) {
            log.append(" - ").append(unit.getNetwork()).append("\t: ").append(message).append('\n')
        }
    }

    private fun flushLog(manager: BidManager) {
        if (ServiceLocator.isDebug) {
            Log.println(Log.VERBOSE, "CAS", manager.logName + " " + log.toString())
            log.setLength(0)
        }
    }

    @WorkerThread
    override fun onNetworkInitialized(wrapper: MediationNetwork) {
        // Re-enters run on the worker once the network finishes initializing. The same unit is
        // reached again and now takes the initialized branch.
        Basement.postWorker(this)
    }

    @WorkerThread
    override fun run() {
        val manager = bidManager ?: return
        // A postponed task does nothing now. It only logs in debug builds.
        if (ServiceLocator.isPostponed(this)) {
            if (ServiceLocator.isDebug) {
                printLog(
                    manager.logName,
                    "Flow was postponed.",
                    Log.VERBOSE
                )
            }
            return
        }
        // Only one request is built at a time. An active builder means an earlier bid call is still
        // in progress, so this run exits.
        if (builder.isActive()) {
            if (ServiceLocator.isDebug) {
                printLog(
                    manager.logName,
                    "Flow is already running",
                    Log.VERBOSE
                )
            }
            return
        }
        if (ServiceLocator.isDebug) log.append("Flow state").append('\n')
        for (it in manager.units) {
            when (it.state) {
                2 ->// Call is already running and waiting for a response
                {
                    // Stopping here keeps calls sequential: units after one in status 2 are not
                    // examined until its response arrives.
                    logStep(it, "[PAUSED] Wait of bid response")
                    flushLog(manager)
                    return
                }
            }
            // Units with status 4 or higher, or whose retryTime is still in the future, are
            // skipped.
            if (it.state < 4 && it.retryTime < System.currentTimeMillis()
            ) {
                if (it.hasBid()) {
                    logStep(it, "Bid already received")
                    it.getPrice().let {
                        // A bid already held raises the controller's floor to its price, so later
                        // units bid against it.
                        bidManager?.controller?.applyRequestFloor(it)
                    }
                    continue
                }
                MediationRegistry.getMediation(it.requestData.getNetworkName())?.let { network ->
                    try {
                        when {
                            network.isInitialized() -> {
                                logStep(
                                    it,
                                    "[PAUSED] Begin call bid"
                                )
                                flushLog(manager)
                                it.bindRequest(bidManager)
                                // The floor is copied before start so the built request carries
                                // the current floor. The token is read only after building.
                                builder.bidfloor = manager.controller.requestFloor
                                builder.start(it)
                                it.token = builder.requestId
                                it.startBid(builder)
                                return
                            }
                            network.getState() == 2 || network.getState() == 1 -> {
                                logStep(
                                    it,
                                    "[PAUSED] Wait of initialize network"
                                )
                                flushLog(manager)
                                it.errorMessage =
                                    "Initialize"
                                // Status 1 marks the unit as waiting for init. This task is the
                                // listener, so completion posts run again.
                                it.state = 1
                                network.initialize(this)
                                return
                            }
                            else -> {
                                logStep(
                                    it,
                                    "Initialization error: " + network.errorMessage
                                )
                                // Falls back to the network's state text when it gives no error
                                // message.
                                it.errorMessage = network.errorMessage ?: ErrorLogger.stateMessage(network.getState())
                            }
                        }
                    } catch (t: Throwable) {
                        val errorMessage = t.toString()
                        manager.onUnitError(errorMessage, it)
                        // Failure delays this unit's retry by 360000 ms, which is 6 minutes.
                        it.markFailed(0, 360000L, errorMessage)
                    } finally {
                        // Runs on every exit from the try, including the returns after starting a
                        // bid or initialization.
                        manager.onUnitLoaded(it)
                    }
                }
            } else {
                logStep(it, "Delay has not yet passed")
            }
        }
        flushLog(manager)
        // Only the task registered as pending clears itself and lets the controller choose the
        // winner. Any other task just logs.
        if (this == manager.requestTask) {
            manager.requestTask = null
            manager.controller.chooseWinner()
        } else if (ServiceLocator.isDebug) {
            printLog(
                manager.logName,
                "Request Task mismatch",
                Log.VERBOSE
            )
        }
    }
}
