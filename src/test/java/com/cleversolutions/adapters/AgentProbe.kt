/*
 * Drives one mediation agent outside the manager in Robolectric tests. AgentProbe stands in three
 * roles at once: the agent's unit host, its load listener and its show listener. It also owns an
 * AdContent whose close and show-failure calls land in the same events list. load and show each
 * end by draining the loopers, so the outcome is already recorded when they return. The
 * companion's initNetwork resets shared ServiceLocator and registry state before it builds and
 * initializes a network, so call it before creating that network's agents.
 */
package com.cleversolutions.adapters

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationUnit
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.RemoteSettings
import com.cleversolutions.internal.content.AdContent
import com.cleversolutions.internal.mediation.MediationListener
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.mediation.UnitHost
import com.cleversolutions.internal.services.ConnectionInfo
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceContext
import com.cleversolutions.internal.services.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Stands where the core stands: the unit host and listener of a loading agent (as the waterfall)
 * and the content it shows in (as CasContent); [events] records what reached them.
 */
internal class AgentProbe(override val type: AdType, override val size: BannerSize2? = null) :
    UnitHost, MediationListener, AdEventListener {
    override val context: Context? = null
    /**
     * Appended in arrival order; tests compare whole lists, so an extra or reordered callback
     * fails the assertion.
     */
    val events = ArrayList<String>()
    /**
     * Built over a request with an empty floor array and null data. Only close and showFailed are
     * overridden here.
     */
    val content = object : AdContent(MediationRequest(type, RemoteSettings(), FloatArray(0), null), this) {
        // Posted to main like the callbacks, so the events keep their order
        override fun close(agent: MediationAd) {
            // The label depends only on bit 0x04 of the content's state at close time: with it set
            // the event is "rewarded, closed", otherwise plain "closed".
            val event = if (state and 0x04 != 0) "rewarded, closed" else "closed"
            Basement.postMain { events += event }
        }

        override fun showFailed(agent: MediationAd, error: String) {
            Basement.postMain { events += "show failed: $error" }
        }
    }

    /**
     * Order matters. The listener is set first so load callbacks reach onAgentFailed and
     * onAgentLoaded. loadWith binds this host and an entry built from net and settings at price
     * 1.0 before startLoading. idle lets the callbacks land before the caller asserts.
     */
    fun load(agent: MediationAd, settings: String, net: String) {
        agent.setListener(this)
        agent.loadWith(this, 1.0, NetworkConfig(net, "", settings))
        agent.startLoading()
        idle()
    }

    /**
     * idle runs the posted close or showFailed events before returning.
     */
    fun show(agent: MediationAd) {
        agent.show(content)
        idle()
    }

    override fun onAgentLoaded(ad: MediationAd) { events += "loaded" }
    /**
     * Records the agent's own code and message, e.g. "failed 3 No Fill".
     */
    override fun onAgentFailed(ad: MediationAd) { events += "failed ${ad.lastErrorCode} ${ad.errorMessage}" }
    override fun onShown(ad: Ad) { events += "shown" }
    override fun onClicked() { events += "clicked" }
    /**
     * Unit-level callbacks are ignored; only agent and show events are recorded.
     */
    override fun notifyLoadFailed(message: String, unit: MediationUnit, verbose: Boolean) {}
    override fun onUnitLoaded(unit: MediationUnit) {}
    override fun onUnitError(message: String, unit: MediationUnit) {}

    companion object {
        /** Runs the main and worker loopers until the hops between them settle. */
        fun idle() = repeat(6) {
            // Each of the six rounds drains the main looper, then the worker looper. A task posted
            // from one looper to the other therefore runs in a later round; a chain longer than
            // six hops would stay pending.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Basement.workerHandler.looper).idle()
        }

        /** A fresh registry over a live activity, online; returns the network [name], initialize() called. */
        fun initNetwork(name: String, settings: String): MediationNetwork {
            ServiceLocator.networkMonitor = ConnectionInfo(null)
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            ServiceLocator.setContextService(ServiceContext(RuntimeEnvironment.getApplication(), activity))
            // Clearing the cache makes getMediation build a new network instance, so state from an
            // earlier test does not carry over.
            MediationRegistry.mediationCache = null
            // Throws if the registry knows no network by that name.
            val network = MediationRegistry.getMediation(name)!!
            network.prepareSettings(NetworkConfig(name, "", settings))
            network.initialize()
            // Settles initialization so the network's state is final on return, as
            // InMobiAdapterTest reads state right away.
            idle()
            return network
        }
    }
}
