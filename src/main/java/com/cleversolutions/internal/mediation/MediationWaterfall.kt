/*
 * Walks an ad type's mediation units in passes on the worker thread, turning units into network
 * agents and starting their loads one at a time. When no pass is running, beginRequest starts one
 * at index 0 and posts run, which moves unitIndex forward until an agent starts, a network must
 * finish initializing, or the pass ends. The agent and network callbacks then end the pass or call
 * run again. A pass admits only units whose priority is at least remaining, and after the pass at
 * zero the controller chooses a winner.
 */
package com.cleversolutions.internal.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.NetworkInitListener
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationUnit
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceLocator

/**
 * remaining only counts down, so each pass admits the units of the previous pass plus those of the
 * next lower priority.
 */
internal class MediationWaterfall(
    private val adType: AdType,
    val units: Array<MediationUnit>,
    private var remaining: Int,
    private val controller: MediationRequest
) : Runnable, NetworkInitListener, UnitHost, MediationListener {

    /**
     * Equals units.size while no pass is running; beginRequest sets it to 0 and run advances it,
     * so unitIndex < units.size means a pass is in progress.
     */
    var unitIndex = units.size
    /**
     * Maps a network name to the agent whose request run began. removeAgent drops an entry only
     * while it still maps to that same agent, so a stale agent never evicts a newer one.
     */
    private val agents = HashMap<String, MediationAd>()
    val timer = TimeoutTask()

    @WorkerThread
    private fun removeAgent(loadedAgent: MediationAd) {
        if (agents.isNotEmpty()) {
            val networkName = loadedAgent.requestData.getNetworkName()
            if (agents[networkName] == loadedAgent) agents.remove(networkName)
        }
    }

    override val size: BannerSize2?
        get() = controller.getDefaultData()

    override val type: AdType
        get() = adType

    override val context: Context?
        get() = controller.weakContext

    override fun notifyLoadFailed(message: String, unit: MediationUnit, verbose: Boolean) {
        if (ServiceLocator.isDebug) {
            Log.println(
                if (verbose) Log.VERBOSE else Log.DEBUG,
                "CAS",
                "${getLogName()} [${unit.getAdUnitId()}] $message"
            )
        }
    }

    /**
     * Only the agent the timer tracks resumes the walk. A late failure from another agent just
     * leaves the map.
     */
    override fun onAgentFailed(agent: MediationAd) {
        removeAgent(agent)
        if (timer.isCurrent(agent)) {
            timer.cancel()
            run()
        }
    }

    /**
     * Called for every unit that createAgent or run handles; a unit in state 8 also makes the
     * controller start a request.
     */
    override fun onUnitLoaded(info: MediationUnit) {
        controller.onUnitReady(info, 2)
        if (info.state == 8) controller.startRequest()
    }

    override fun onUnitError(message: String, info: MediationUnit) {
        Log.w("CAS", "${getLogName()} [${info.getAdUnitId()}] $message")
    }

    @WorkerThread
    private fun startNextUnit(controller: MediationRequest) {
        if (ServiceLocator.isDebug) {
            // Debug trace with one character per unit state, for example '+' for a ready unit in
            // state 0 and '?' for any state not listed.
            if (units.isNotEmpty()) {
                val builder = StringBuilder()
                builder.append(this.controller.getTypeName()).append(" Waterfall:")
                units.forEach { unit ->
                    builder.append(
                        when (unit.state) {
                            0 -> if (unit.isReady()) '+' else '*'
                            1, 6 -> '_'
                            2 -> '~'
                            3 -> '-'
                            4 -> 'T'
                            7, 8 -> '>'
                            else -> '?'
                        }
                    )
                }
                Log.v("CAS", builder.toString())
            }
        }
        // Example: a pass at remaining 2 ends here, remaining becomes 1, and a new pass also
        // admits priority 1 units; once the pass at 0 ends, chooseWinner runs instead.
        if (remaining > 0) {
            remaining--
            if (findReadyAgent() != null) controller.onRetryTimer()
            beginRequest(controller)
        } else {
            controller.chooseWinner()
        }
    }

    /**
     * Returns false only while the network is initializing: run then stops at this unitIndex. Any
     * other outcome returns true and the walk goes on.
     */
    @WorkerThread
    private fun createAgent(index: Int): Boolean {
        val unit = units[index]
        try {
            val wrapper = MediationRegistry.getMediation(unit.requestData.getNetworkName())
            if (wrapper != null) {
                if (wrapper.isInitialized()) {
                    // Flags 1, 2 and 4 build banner, interstitial and rewarded agents; a banner
                    // with a null default size throws from !! and ends in the Throwable catch as
                    // state 6.
                    val agent: MediationAd = when (adType.bitFlag()) {
                        1 -> wrapper.initBanner(
                            unit.requestData,
                            controller.getDefaultData()!!
                        )
                        2 -> wrapper.initInterstitial(unit.requestData)
                        4 -> wrapper.initRewarded(unit.requestData)
                        else -> throw errors.UnsupportedAdTypeError(0)
                    }
                    agent.setListener(this)
                    agent.log("Agent created", true)
                    agent.loadWith(this, unit.getPrice(), unit.requestData)
                    // The agent replaces its unit in the array, so findReadyAgent and later passes
                    // see the agent.
                    units[index] = agent
                    return true
                } else {
                    // Registers this as the init listener; its onNetworkInitialized calls run
                    // again.
                    if (wrapper.state == 2 || wrapper.state == 1) {
                        unit.errorMessage = "Initializing"
                        wrapper.initialize(this)
                        return false
                    }
                    unit.errorMessage = wrapper.errorMessage ?: ErrorLogger.stateMessage(wrapper.state)
                }
            } else {
                unit.errorMessage = "Adapter not found"
                unit.state = 5
            }
            return true
        } catch (waitActivity: ActivityNotFoundException) {
            notifyLoadFailed("Init Agent delayed: $waitActivity", unit, false)
            unit.errorMessage = "Wait of Activity"
            unit.state = 1
            return true
        } catch (ex: Throwable) {
            notifyLoadFailed("Create failed: ${ex.localizedMessage}", unit, false)
            unit.errorMessage = ex.localizedMessage ?: ""
            unit.state = 6
            return true
        } finally {
            onUnitLoaded(units[index])
        }
    }

    override fun onNetworkInitialized(wrapper: MediationNetwork) {
        run()
    }

    /**
     * During a pass, a ready agent's price is applied as the floor first. Either way, run is
     * posted to the worker rather than called here.
     */
    fun beginRequest(controller: MediationRequest) {
        if (unitIndex >= units.size) {
            unitIndex = 0
            val logName = getLogName()
            if (ServiceLocator.isDebug) {
                printLog(logName, "Begin request with priority $remaining", Log.VERBOSE)
            }
        } else {
            val readyAgent = findReadyAgent()
            if (readyAgent != null) controller.applyRequestFloor(readyAgent.getPrice())
        }
        Basement.postWorker(this)
    }

    /**
     * Returns the first ready agent in array order. Offline, only agents that can show without a
     * connection count; other ready agents get a warning and are passed over.
     */
    fun findReadyAgent(): MediationAd? {
        val allowShow = ServiceLocator.networkMonitor.isConnected
        for (unit in units) {
            if (unit is MediationAd && unit.isReady()) {
                if (allowShow || unit.canShowOffline()) return unit else unit.warning("Ready but show are not allowed without network connection")
            }
        }
        return null
    }

    /**
     * Hands the agent at index to its taker; a new unit of the same entry takes its place.
     */
    @WorkerThread
    fun detachAt(index: Int) {
        val agent = units[index]
        // Requires the agent's request data to be a NetworkConfig; any other type throws
        // ClassCastException before the map is touched.
        units[index] = BidUnit(agent.requestData as NetworkConfig, agent.getPrice())
        if (agent is MediationAd) removeAgent(agent)
    }

    /**
     * Forgets an agent that is no longer in the units.
     */
    @WorkerThread
    fun freeDetachedAgent(message: String, agent: MediationAd) {
        notifyLoadFailed(message, agent, true)
        removeAgent(agent)
    }

    /**
     * A loaded agent raises the floor to its cpm. If a pass is running, it ends at once and the
     * next pass begins.
     */
    override fun onAgentLoaded(agent: MediationAd) {
        removeAgent(agent)
        if (timer.isCurrent(agent)) timer.cancel()
        controller.applyRequestFloor(agent.getPrice())
        if (unitIndex < units.size) {
            unitIndex = units.size
            startNextUnit(controller)
        } else {
            controller.onRetryTimer()
        }
    }

    private fun getLogName(): String {
        return controller.getTypeName().toString() + " Waterfall"
    }

    @WorkerThread
    override fun run() {
        if (ServiceLocator.isPostponed(this)) {
            val logName = getLogName()
            if (ServiceLocator.isDebug) printLog(logName, "Request was postponed", Log.VERBOSE)
            return
        }
        while (true) {
            if (unitIndex < units.size) {
                val unitInfo = units[unitIndex]
                if (unitInfo.requestData.getPriority() >= remaining) {
                    val floor = controller.requestFloor
                    // A unit under a positive floor ends the whole pass, not only itself: with
                    // floor 1.5 and price 1.2, unitIndex jumps to units.size. A floor of 0.0 turns
                    // the check off.
                    if (floor > 0.0 && unitInfo.getPrice() < floor) {
                        notifyLoadFailed("Skipped with floor $floor", unitInfo, false)
                        unitIndex = units.size
                    } else {
                        // Units left waiting for an activity get their agent created again
                        if (unitInfo.state == 1) {
                            if (!createAgent(unitIndex)) return
                        }
                        val agent = units[unitIndex] as? MediationAd
                        if (agent != null) {
                            val state = agent.state
                            // Returns without advancing, so the next run starts at this same
                            // agent.
                            if (state == 2) return
                            // Only agents below state 4 whose expireTime has passed are handled;
                            // the rest are skipped.
                            if (state < 4 && agent.expireTime < System.currentTimeMillis()) {
                                var start: Boolean
                                try {
                                    if (agent.getShownAd() != null) {
                                        agent.errorMessage = "Agent still visible"
                                        start = false
                                    } else if (agent.isReady()) {
                                        agent.onReadyToShow()
                                        start = true
                                    } else {
                                        val key = agent.requestData.getNetworkName()
                                        val exist = agents[key]
                                        // One request per network name: while a different agent of
                                        // this network is in agents, this one is skipped.
                                        if (exist != null && exist != agent) {
                                            agent.errorMessage = "Another is already processed"
                                            start = false
                                        } else {
                                            agent.log("Begin request", true)
                                            agents[key] = agent
                                            // From here on, onAgentFailed and onAgentLoaded
                                            // react only to this agent.
                                            timer.start(agent)
                                            start = true
                                        }
                                    }
                                } catch (ex: Throwable) {
                                    // A throw from any branch marks the agent failed, and the walk
                                    // moves on to the next unit.
                                    agent.markFailed(0, 360000L, ex.toString())
                                    start = false
                                } finally {
                                    onUnitLoaded(agent)
                                }
                                // A ready or started agent ends this call with unitIndex
                                // unchanged.
                                if (start) return
                            }
                        }
                        unitIndex++
                        continue
                    }
                } else {
                    unitIndex++
                    continue
                }
            }
            startNextUnit(controller)
            return
        }
    }

}
