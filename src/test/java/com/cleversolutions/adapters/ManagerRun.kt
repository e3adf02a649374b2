package com.cleversolutions.adapters

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdListener2
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.RemoteSettings
import com.cleversolutions.internal.bidding.BidFlowTask
import com.cleversolutions.internal.impl.BannerView
import com.cleversolutions.internal.impl.ManagerImpl
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.ConnectionInfo
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceLocator
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * An online manager in test ad mode, manual loading, over a fresh registry, whose mediation data lists
 * an entry of [net] for each of [settings]; [events] records its load and show callbacks.
 */
internal class ManagerRun(val activity: Activity, id: String, net: String, vararg settings: String) : AdEventListener, AdLoadCallback {
    /**
     * Callbacks append here while the loopers run; read it only after waitFor.
     */
    val events = ArrayList<String>()
    /** The revenue of each impression told to the show listener. */
    val impressions = ArrayList<Double>()
    val manager: ManagerImpl
    /** The banner view of [loadBannerAndShowBoth], not yet in a layout. */
    lateinit var banner: BannerView

    init {
        // Set before the manager is built; restore() puts back -1.
        CAS.settings.loadingMode = 5
        // Dropped so that the registry is built from this run's entries.
        MediationRegistry.mediationCache = null
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        // The connectivity shadow gets an active network with internet capability, so the manager
        // starts online.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Each settings string becomes a JSON string value, so its quotes are escaped:
        // {"gameId":"1"} becomes "{\"gameId\":\"1\"}". The label is the entry's index.
        val entries = settings.mapIndexed { i, it -> """{"net":"$net","label":"$i","settings":"${it.replace("\"", "\\\"")}","lvl":0}""" }
        // This must be set before initialize() reads the mediation data.
        System.setProperty("cas.testMediationData", """{"networks":[${entries.joinToString(",")}]}""")
        manager = CAS.buildManager().withCasId(id).withTestAdMode(true).initialize(activity) as ManagerImpl
        manager.addAdLoadCallback(this)
        // waitFor gives up silently, so an init that never finishes shows only as a later failed
        // assertion.
        waitFor { manager.initialized }
        manager.lastPageAd = null
    }

    /** Loads a banner in a banner view of the manager, then [loadAndShowBoth]. */
    fun loadBannerAndShowBoth(): List<String> {
        banner = BannerView(activity, null, 0).apply {
            setManager(manager)
            setAdListener(object : AdListener2 {
                override fun onAdLoaded() { events += "banner loaded" }
                override fun onAdPresented(ad: Ad) { events += "banner presented ${ad.network} ${ad.revenue}" }
            })
        }
        banner.loadAd()
        waitFor { "banner loaded" in events }
        return loadAndShowBoth()
    }

    /** Loads and shows an interstitial, then a rewarded ad; returns the events but "failed" ones. */
    fun loadAndShowBoth(): List<String> {
        manager.loadInterstitial()
        waitFor { "loaded Interstitial" in events }
        manager.showInterstitial(activity, this)
        waitFor { "closed" in events }
        manager.loadRewardedAd()
        waitFor { "loaded Rewarded" in events }
        manager.showRewarded(activity, this)
        // events is never cleared, so the rewarded close is the second "closed".
        waitFor { events.count { it == "closed" } == 2 }
        // This returns a filtered copy; events itself still holds the failed entries.
        return events.filter { !it.startsWith("failed") }
    }

    override fun onAdLoaded(type: AdType) { events += "loaded $type" }
    override fun onAdFailedToLoad(type: AdType, error: String) { events += "failed $type: $error" }
    override fun onShown(ad: Ad) { events += "shown ${ad.network} ${ad.revenue}" }
    override fun onComplete() { events += "complete" }
    override fun onClosed() { events += "closed" }
    override fun onImpression(ad: Ad) { impressions += ad.revenue }

    companion object {
        /** Runs the loopers (and lets HTTP calls on the executor finish) until the condition holds. */
        fun waitFor(condition: () -> Boolean) {
            // At most 200 rounds with 10 ms sleeps, about 2 s. On timeout it returns without error
            // and leaves the failure to the caller's assertion.
            repeat(200) {
                // The worker looper runs before the main one, so work the worker posts to main
                // runs in the same round.
                shadowOf(Basement.workerHandler.looper).idle()
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(10)
            }
        }

        fun restore() {
            // Undoes every global the constructor set, so the next test starts from the same
            // state.
            CAS.settings.loadingMode = -1
            ServiceLocator.testMode = null
            ServiceLocator.managers.clear()
            ServiceLocator.networkMonitor = ConnectionInfo(null)
            MediationRegistry.mediationCache = null
            System.clearProperty("cas.testMediationData")
            CAS.manager = null
        }

        /** Runs one bid flow of [type] over a request of the entry; returns the agent it hands out. */
        fun bidFlow(type: AdType, entry: NetworkConfig, size: BannerSize2? = null): MediationAd {
            // A request over this single entry with one floor, 1f; getDefaultData hands back the
            // banner size, or null for other types.
            val request = object : MediationRequest(type, RemoteSettings().apply { networks = arrayOf(entry) }, floatArrayOf(1f), size) {
                override fun getDefaultData() = size
            }
            // The task is attached before it is posted, so requestTask turning null below marks
            // that the flow has ended.
            request.biddingAgent.requestTask = BidFlowTask(request.biddingAgent, RuntimeEnvironment.getApplication())
            Basement.postWorker(request.biddingAgent.requestTask!!)
            val bids = request.biddingAgent
            // takeNextAgent needs a ready unit and an idle loader; if it finds none, the !!
            // throws.
            waitFor { bids.requestTask == null && !bids.loader.isActive() && bids.getReadyUnit() != null }
            return request.takeNextAgent(false)!!
        }
    }
}
