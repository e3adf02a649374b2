/*
 * Builds one ad load request for an ad type and drives it until an ad is chosen or the request
 * fails. The constructor splits the priced networks into bidding units, held by a BidManager, and
 * waterfall units, held by a MediationWaterfall, and makes each group the listener of its own
 * units. startRequest starts the bid flow on a worker and begins the waterfall. chooseWinner waits
 * until both groups finish, then applies the bid winner, accepts the waterfall ad, or reports no
 * fill through handleFailure, which schedules retries with growing delays. The int state field and
 * the manager reference are shared by every method, and reset clears both groups.
 */
package com.cleversolutions.internal.mediation

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationEventsHandler
import com.cleversolutions.ads.mediation.MediationUnit
import com.cleversolutions.basement.Basement
import com.cleversolutions.basement.CancelableRunnable
import com.cleversolutions.internal.RemoteSettings
import com.cleversolutions.internal.WeakValueHolder
import com.cleversolutions.internal.bidding.BidFlowTask
import com.cleversolutions.internal.bidding.BidManager
import com.cleversolutions.internal.bidding.StubBidUnit
import com.cleversolutions.internal.impl.ManagerImpl
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceLocator
import java.lang.ref.WeakReference

/**
 * floors runs parallel to remoteData.networks: a floor at index i belongs to network i, and a
 * floor of -0.1 or lower leaves that network out. bannerSize only affects the log name, bidding
 * init and whether bidding is skipped.
 */
@WorkerThread
internal open class MediationRequest(
    @JvmField val type: AdType,
    remoteData: RemoteSettings,
    floors: FloatArray,
    bannerSize: BannerSize2?
) {

    /**
     * Used as the context for the bid flow task. When it is null, the context service supplies
     * one.
     */
    var weakContext: Context? by WeakValueHolder(null)

    @JvmField
    val biddingAgent: BidManager
    @JvmField
    val waterfall: MediationWaterfall

    /**
     * Only raised, by applyRequestFloor. startRequest and chooseWinner set it back to 0.0.
     */
    @JvmField
    var requestFloor = 0.0
    /**
     * When this is null, handleFailure, startRequest and canShow return early. reset sets it to
     * null, so a reset request no longer reports to any listener.
     */
    @JvmField
    var manager: ManagerImpl? = null
    /**
     * Values set here: 0 at start, 1 after loaded callbacks, 2 after failure callbacks, 4 when
     * startRequest finds the manager uninitialized. Value 3 is only read. These guards stop the
     * same callback from firing twice in a row.
     */
    @JvmField
    internal var state = 0
    @JvmField
    var retryTask: CancelableRunnable? = null
    /**
     * Multiplies the retry delay in handleFailure. onRetryTimer sets it back to zero.
     */
    @JvmField
    var retryCount = 0
    var eventsHandler: MediationEventsHandler? by WeakValueHolder(null)

    init {
        // For a banner, the banner size is appended to the type name, so log lines tell sizes
        // apart.
        val networkLogName = if (bannerSize == null) type.name else type.name + bannerSize
        // Networks that have a floor, highest floor first
        val bidNetworks = ArrayList<Pair<NetworkConfig, Float>>()
        // Without sortByPrice, bidNetworks stays empty, so neither bidding nor the waterfall gets
        // any units.
        if (remoteData.sortByPrice) {
            val networks = remoteData.networks
            for ((i, floor) in floors.withIndex()) {
                // Example: floors [2.0, -1.0, 0.5] with two networks keeps only (network 0, 2.0).
                // Index 1 is excluded by its floor, and index 2 has no network.
                if (i < networks.size && floor > -0.1f) {
                    bidNetworks.add(networks[i] to floor)
                }
            }
        }
        if (bidNetworks.size > 1) {
            // Highest floor first, so the waterfall units are built in descending price order.
            bidNetworks.sortWith(Comparator { first, second -> second.second.compareTo(first.second) })
        }
        val biddingAgents = ArrayList<BidRequest>()
        // Create and init bidding agents
        for (pair in bidNetworks) {
            val network = pair.first
            val mediation = MediationRegistry.getMediation(network.getNetworkName()) ?: continue
            // A mediation in state 5 is left out of both bidding and the waterfall.
            if (mediation.state == 5) continue
            try {
                // A null result means no bidding unit is added. If init throws, the network is
                // logged and still ends up in the waterfall below.
                mediation.initBidding(type.bitFlag(), network, bannerSize)?.let { biddingAgents.add(it) }
            } catch (e: Throwable) {
                Log.e("CAS", "$networkLogName [${network.getNetworkName()}] $e")
            }
        }
        // Combine waterfall networks that are not used in bidding
        val waterfallAgents = ArrayList<MediationUnit>()
        var hasPsvTarget = false
        var maxLevel = 0
        for (pair in bidNetworks) {
            val network = pair.first
            val mediation = MediationRegistry.getMediation(network.getNetworkName()) ?: continue
            if (mediation.state == 5) continue
            var name = network.getNetworkName()
            // Maps these network names to the name their bidding unit reports through getNetwork,
            // so the check below recognises networks that already bid.
            if (name == "AppLovin") {
                name = "MAX"
            } else if (name == "Fyber") {
                name = "FairBid"
            }
            // Only networks without a bidding unit join the waterfall, and maxLevel and the
            // PSVTarget flag come from those networks alone.
            if (biddingAgents.none { it.getNetwork() == name }) {
                if (mediation.state == 1) {
                    mediation.validateBeforeInit()
                }
                if (network.getLevel() > maxLevel) maxLevel = network.getLevel()
                if (!hasPsvTarget && network.getNetworkName() == "PSVTarget") hasPsvTarget = true
                waterfallAgents.add(BidUnit(network, pair.second.toDouble()))
            }
        }
        // One extra PSVTarget unit at level 12 with price 0.0 is added, but only if a PSVTarget
        // network is already in the waterfall.
        if (hasPsvTarget && remoteData.endlessPsv != 0) {
            waterfallAgents.add(BidUnit(NetworkConfig("PSVTarget", "Endless", level = 12), 0.0))
        }
        // The level limit applies only to long non-rewarded waterfalls
        if (type == AdType.Rewarded || waterfallAgents.size < 6) {
            maxLevel = 0
        }
        // Build bidding agent
        biddingAgent = if (bannerSize != null && bannerSize.height < 50) {
            BidManager(type, emptyArray<BidRequest>(), this)
        } else {
            val bidUnits = biddingAgents.toMutableList()
            // Cross mediation units are dropped, with a warning when no bidding network supports them
            bidUnits.removeAll { unit ->
                if (unit is StubBidUnit) {
                    if (biddingAgents.none {
                            it.supportsCrossMediation(unit.requestData, unit.label.lowercase())
                        }
                    ) {
                        Log.println(
                            Log.WARN, "CAS",
                            "$networkLogName [${unit.getNetwork()}] Cross mediation enable failed: ${unit.label}"
                        )
                    }
                    // Every StubBidUnit is removed whether or not it is supported. The support
                    // check only decides whether the warning is logged.
                    true
                } else {
                    false
                }
            }
            BidManager(type, bidUnits.toTypedArray(), this)
        }
        waterfall = MediationWaterfall(
                type, waterfallAgents.toTypedArray(), maxLevel, this
        )
        // Wiring happens after both groups exist, so each unit reports to the group that owns it.
        biddingAgent.units.forEach { it.setListener(biddingAgent) }
        waterfall.units.forEach { it.setListener(waterfall) }
        if (ServiceLocator.isDebug) {
            Log.d(
                "CAS", networkLogName +
                        if (biddingAgents.isEmpty() && waterfallAgents.isEmpty())
                            " Prepare plug"
                        else
                            " Init Bidding[${biddingAgent.units.size}] and Waterfall[${waterfallAgents.size}] networks"
            )
        }
    }

    /**
     * The copy takes this request's manager before reset() sets it to null on this object. The
     * copy starts at once if this request was deferred (state 4) or if tcfVersion is not 5.
     */
    open fun createCopy(remoteData: RemoteSettings, floors: FloatArray): MediationRequest {
        return MediationRequest(type, remoteData, floors, getDefaultData()).also {
            it.manager = manager
            if (state == 4 || CAS.privacyState.tcfVersion != 5) {
                it.startRequest()
            }
        }.also { reset() }
    }

    /**
     * Subclasses return a banner size. null gives the non-banner path in the constructor.
     */
    open fun getDefaultData(): BannerSize2? = null

    open fun getTypeName(): String = type.name

    /**
     * Automatic requests, including scheduled retries, are blocked while tcfVersion is 5.
     */
    open fun requestIfAllowed() {
        if (CAS.privacyState.tcfVersion != 5) startRequest()
    }

    /**
     * Example: with a floor of 1.2, a price of 0.8 is ignored and 1.5 replaces it.
     */
    fun applyRequestFloor(price: Double) {
        if (requestFloor < price) {
            requestFloor = price
            if (ServiceLocator.isDebug) {
                val formattedPrice = ServiceLocator.formatForPrice.format(price)
                printLog(getTypeName(), "Apply request floor $formattedPrice", Log.DEBUG)
            }
        }
    }

    /**
     * If the manager still holds lastPageAd, the failure is reported as a load instead. Failure
     * callbacks fire only from state 0.
     */
    open fun handleFailure(error: Int) {
        val manager = manager ?: return
        if (manager.lastPageAd != null) {
            notifyAdLoaded()
        } else if (state == 0) {
            state = 2
            val adError = ErrorLogger.getErrorMessage(error)
            var node = manager.adLoadCallbacks.head
            while (node != null) {
                // next is read before the callback runs, so the walk does not depend on the node
                // after the callback.
                val next = node.next
                try {
                    node.value.onAdFailedToLoad(type, adError)
                } catch (e: Throwable) {
                    Log.e("CAS", "From event", e)
                }
                node = next
            }
        }
        // Retries are scheduled only while requests are allowed and at least one unit exists.
        if (CAS.privacyState.tcfVersion != 5 &&
                (waterfall.units.isNotEmpty() || biddingAgent.units.isNotEmpty())
        ) {
            retryTask?.cancel()
            retryCount++
            val retryDelay = ErrorLogger.getLoadingDelay(CAS.privacyState) / 10L * retryCount
            if (ServiceLocator.isDebug) {
                printLog(getTypeName(), "Wait of automatic request after $retryDelay millis", Log.DEBUG)
            }
            // The pending task holds only a weak reference. If the request is collected, the task
            // does nothing.
            val weakRequest = WeakReference(this)
            retryTask = Basement.postWorkerDelayed(retryDelay) {
                weakRequest.get()?.requestIfAllowed()
            }
        }
    }

    /**
     * Fires the eventsHandler and every adReadyListener each time, without changing state.
     */
    fun onUnitReady(unit: MediationUnit, source: Int) {
        eventsHandler?.onAdLoaded()
        var node = manager?.adReadyListeners?.head
        while (node != null) {
            val next = node.next
            try {
                node.value.onAdReady()
            } catch (e: Throwable) {
                Log.e("CAS", "From event", e)
            }
            node = next
        }
    }

    fun notifyAdLoaded() {
        // Loaded callbacks are not repeated in state 1, and they are suppressed in state 3.
        if (state == 1 || state == 3) return
        state = 1
        var node = manager?.adLoadCallbacks?.head
        while (node != null) {
            val next = node.next
            try {
                node.value.onAdLoaded(type)
            } catch (e: Throwable) {
                Log.e("CAS", "From event", e)
            }
            node = next
        }
    }

    /**
     * chooseWinner calls this when the waterfall wins, which clears the retry schedule and reports
     * the load.
     */
    @WorkerThread
    open fun onRetryTimer() {
        retryTask?.cancel()
        retryTask = null
        retryCount = 0
        notifyAdLoaded()
    }

    fun startRequest() {
        retryTask?.cancel()
        retryTask = null
        val manager = manager ?: return
        // The request is deferred: createCopy starts the copy when it sees state 4.
        if (!manager.initialized) {
            state = 4
            return
        }
        if (!manager.isAdTypeEnabled(type)) {
            printLog(getTypeName(), "Request was rejected due to a disabled manager.", Log.WARN)
            // The 1002 failure is sent only once. While state stays 2, repeated rejections are
            // silent.
            if (state == 2) return
            state = 2
            val adError = ErrorLogger.getErrorMessage(1002)
            var node = manager.adLoadCallbacks.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onAdFailedToLoad(type, adError)
                } catch (e: Throwable) {
                    Log.e("CAS", "From event", e)
                }
                node = next
            }
            return
        }
        requestFloor = 0.0
        // A new bid flow starts only when none is pending or loading. Otherwise the existing
        // winner's price becomes the floor for the waterfall.
        if (biddingAgent.requestTask == null
                && !biddingAgent.loader.isActive()
        ) {
            if (biddingAgent.units.isEmpty()) {
                if (ServiceLocator.isDebug) {
                    printLog(biddingAgent.logName, "Skip empty request", Log.VERBOSE)
                }
                // Without bidding units the waterfall starts alone, so chooseWinner never waits on
                // bidding.
                waterfall.beginRequest(this)
                return
            }
            if (ServiceLocator.isDebug) {
                printLog(biddingAgent.logName, "Begin request", Log.VERBOSE)
            }
            // A non-null requestTask marks bidding as in progress, and chooseWinner waits on it.
            biddingAgent.requestTask = BidFlowTask(
                    biddingAgent, weakContext ?: ServiceLocator.contextService.getContext()
            ).also {
                Basement.postWorker(it)
            }
        } else {
            biddingAgent.getWinner()?.let {
                applyRequestFloor(it.getPrice())
            }
        }
        waterfall.beginRequest(this)
    }

    /**
     * Returns early until bidding is idle and the waterfall index has passed its last unit, so the
     * last group to finish makes the decision.
     */
    @WorkerThread
    fun chooseWinner() {
        if (biddingAgent.requestTask != null
                || biddingAgent.loader.isActive()
        ) {
            if (ServiceLocator.isDebug) {
                printLog(getTypeName(), "Wait of Bidding request", Log.DEBUG)
            }
            return
        }
        if (waterfall.unitIndex < waterfall.units.size) {
            if (ServiceLocator.isDebug) {
                printLog(getTypeName(), "Wait of Waterfall request", Log.DEBUG)
            }
            return
        }
        requestFloor = 0.0
        val winBid = biddingAgent.getWinner()
        val winWaterfall = waterfall.findReadyAgent()

        val units = waterfall.units
        if (winBid != null) {
            val bidPrice = winBid.getPrice()
            if (winWaterfall == null) {
                if (ServiceLocator.isDebug) {
                    printLog(
                        getTypeName(),
                        "Bidding wins with price " + ServiceLocator.formatForPrice.format(bidPrice),
                        Log.DEBUG
                    )
                }
                // The best waterfall price below the bid becomes the second price
                var price = 0.0
                // The first unit priced below the bid sets the second price, 0.0 if none. A
                // MediationAd in state 3 is skipped; other MediationAds count at any price, while
                // the rest need a positive getPrice.
                for (i in 0 until units.size) {
                    val unit = units[i]
                    val unitPrice: Double
                    if (unit is MediationAd) {
                        if (unit.state == 3) continue
                        unitPrice = unit.getPrice()
                        if (!(unitPrice < bidPrice)) continue
                    } else {
                        unitPrice = unit.getPrice()
                        if (!(unitPrice > 0.0 && unitPrice < bidPrice)) continue
                    }
                    price = unitPrice
                    break
                }

                // Example: a bid of 3.0 against waterfall prices 4.0, 2.5, 1.0 skips 4.0 and
                // applies 2.5 as the second price.
                biddingAgent.applyWinner(winBid, price)
                return
            }
            val winPrice = winWaterfall.getPrice()
            // The bid must be positive and strictly above the waterfall price, and a tie goes to
            // the waterfall. Example: bid 2.0 against waterfall 1.0 gives 1.0 + 0.1 = 1.1.
            if (bidPrice > 0.0 && winPrice < bidPrice) {
                if (ServiceLocator.isDebug) {
                    printLog(
                        getTypeName(),
                        "Bidding wins with price " + ServiceLocator.formatForPrice.format(bidPrice) +
                                ", Waterfall " + ServiceLocator.formatForPrice.format(winPrice),
                        Log.DEBUG
                    )
                }
                // Price 10% of the gap above the waterfall price
                biddingAgent.applyWinner(winBid, winPrice + (bidPrice - winPrice) * 0.1)
                return
            }
        }
        if (winWaterfall != null) {
            // Waterfall wins
            val winPrice = winWaterfall.getPrice()
            if (ServiceLocator.isDebug) {
                val message = if (winBid != null) {
                    "Waterfall wins with price " + ServiceLocator.formatForPrice.format(winPrice) +
                            ", Bidding " + ServiceLocator.formatForPrice.format(winBid.getPrice())
                } else {
                    "Waterfall wins with price " + ServiceLocator.formatForPrice.format(winPrice)
                }
                printLog(getTypeName(), message, Log.DEBUG)
            }
            // Bidding is told that it lost to the waterfall ad's network and price.
            biddingAgent.sendLossNotice(null, BidResult(103, winWaterfall.getNetwork(), winPrice))
            onRetryTimer()
            return
        }
        if (ServiceLocator.isDebug) {
            printLog(getTypeName(), "Bidding and Waterfall No Fill", Log.DEBUG)
        }
        // No Fill send best error code
        var error = 0
        // The highest lastErrorCode among the MediationAd units is reported. When none is
        // positive, 3 is used.
        for (i in 0 until units.size) {
            val unit = units[i]
            if (unit is MediationAd) {
                val code = unit.lastErrorCode
                if (error < code) error = code
            }
        }
        if (error > 0) {
            handleFailure(error)
        } else {
            handleFailure(3)
        }
    }

    /**
     * A bid unit wins only with a strictly higher price. A missing waterfall agent counts as -1.0,
     * so any ready bid beats it.
     */
    fun takeNextAgent(removeFromWaterfall: Boolean): MediationAd? {
        val waterfallAgent = waterfall.findReadyAgent()
        val bidUnit = biddingAgent.getReadyUnit()
        if (bidUnit != null && (waterfallAgent?.getPrice() ?: -1.0) < bidUnit.getPrice()) {
            val bidAgent = bidUnit.agent
            if (bidAgent != null) {
                bidUnit.agent?.let { bidUnit.onAgentTaken(it, biddingAgent) }
                // The agent is unlinked before it is returned, so a later reset cannot destroy an
                // agent that has been handed out.
                bidUnit.reset()
                bidUnit.agent = null
                return bidAgent
            }
        }

        if (waterfallAgent != null) {
            // With false, the agent stays in the waterfall and is still returned.
            if (removeFromWaterfall) {
                // Remove Ad from Waterfall
                val index = waterfall.units.indexOf(waterfallAgent)
                // An agent that is ready but not in units is released through freeDetachedAgent
                // instead of being detached by index.
                if (index < 0) {
                    waterfall.freeDetachedAgent(
                        "Try Free detached agent from waterfall", waterfallAgent
                    )
                } else {
                    waterfall.detachAt(index)
                }
            }
            return waterfallAgent
        }
        return null
    }

    /**
     * Cancels retries and timers, drops the manager, and destroys every loaded agent after
     * clearing its listener and callback.
     */
    @WorkerThread
    fun reset() {
        retryTask?.cancel()
        retryTask = null
        manager = null
        biddingAgent.run {
            loader.cancel()
            requestTask?.let {
                // Clearing bidManager cuts the pending task's link back to this BidManager.
                it.bidManager = null
                requestTask = null
            }
            units.forEach { info ->
                info.agent?.let {
                    it.setListener(null)
                    it.setCallback(null)
                    it.destroy()
                    info.agent = null
                }
                info.reset()
            }
        }
        waterfall.run {
            timer.cancel()
            units.forEach {
                if (it is MediationAd) {
                    it.setListener(null)
                    it.setCallback(null)
                    it.destroy()
                }
            }
            // Marks the waterfall as finished, so chooseWinner no longer waits on it.
            unitIndex = units.size
        }
    }

    /**
     * Ready sources are checked in order: lastPageAd, the waterfall, then bidding. A rewarded
     * request can also fall back to the interstitial when ccpaConsent is not false, which includes
     * null.
     */
    fun canShow(): Boolean {
        val manager = manager ?: return false
        if (!(manager.initialized && manager.isAdTypeEnabled(type))) {
            return false
        }
        // State 3 blocks showing only while tcfVersion is 5.
        if (state == 3 && CAS.privacyState.tcfVersion == 5) {
            return false
        }
        return manager.lastPageAd != null
                || waterfall.findReadyAgent() != null
                || biddingAgent.getReadyUnit() != null
                || (type == AdType.Rewarded && CAS.privacyState.ccpaConsent != false && manager.interstitial.canShow())
    }

}
