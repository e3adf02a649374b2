/*
 * Keeps a queue of banner views of one size that wait for an ad, and gives each ad taken from the
 * mediation chain to the first live view that still matches. addToQueue enqueues a view, may show
 * the manager's last page ad in the meantime, and starts a request. When onRetryTimer runs, it
 * takes the next agent, attaches it to a queued view, and starts another request while views
 * remain. handleFailure passes the queue through filterQueue, which shows the last page ad or
 * reports the error. copyWithQueue moves the waiting views to a new unit built from new settings
 * and then resets this one.
 */
package com.cleversolutions.internal.mediation

import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdError2
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.RemoteSettings
import com.cleversolutions.internal.content.HiddenContent
import com.cleversolutions.internal.impl.BannerView
import com.cleversolutions.internal.lastpagead.LastPageNativeAd
import com.cleversolutions.internal.services.ServiceLocator
import java.lang.ref.WeakReference

@WorkerThread
internal class BannerUnit(
        type: AdType,
        data: RemoteSettings,
        floors: FloatArray,
        @JvmField val size: BannerSize2,
) : MediationRequest(type, data, floors, size) {

    /**
     * Views held weakly in arrival order, so a view that is gone is not kept alive. Cleared
     * references are skipped and dropped by every pass over the queue.
     */
    @JvmField
    val loadQueue = ArrayList<WeakReference<BannerView>>()

    override fun getTypeName(): String {
        return "Banner" + size
    }

    override fun getDefaultData(): BannerSize2 {
        return size
    }

    /**
     * Serves at most one view per call. Views that no longer match are reloaded and dropped until
     * a valid view is found.
     */
    override fun onRetryTimer() {
        super.onRetryTimer()
        while (true) {
            // An empty queue means there is no view to give the ad to, so the method returns
            // without taking an agent.
            val ref = loadQueue.removeFirstOrNull()
            if (ref == null) {
                if (ServiceLocator.isDebug) {
                    Log.println(Log.DEBUG, "CAS", "${getTypeName()} Loaded but listener of Banner Container is not found")
                }
                return
            }
            // The view has been collected. Its reference is already removed, so the loop moves on
            // to the next entry.
            val view = ref.get() ?: continue
            // The view's size or manager changed after it was queued. requestLoad lets the view
            // ask again, and it is not put back here.
            if (view.getSize() != size || view.getManager() != manager) {
                val message = "Invalid view removed from queue with size ${view.getSize()} and manager ${view.getManager()?.managerId}"
                Log.println(Log.WARN, "CAS", getTypeName() + " " + message)
                view.requestLoad()
                continue
            }
            // Any result that is not a MediationBanner, including null, takes the invalid branch
            // and puts the view back in the queue.
            val banner = takeNextAgent(true)
            if (banner is MediationBanner) {
                val content = banner.view
                if (content == null) {
                    banner.warning("Show failed: view is Null")
                    banner.onAdFailedToLoad(0, "View is Null", 120f)
                    banner.destroy()
                } else {
                    view.attachAd(HiddenContent(banner, this))
                    // More views are waiting, so another request starts at once. The state is
                    // reset first unless it is 4, which is left as it is.
                    if (loadQueue.isNotEmpty()) {
                        if (state != 4) state = 0
                        startRequest()
                    }
                    return
                }
            } else {
                Log.println(Log.WARN, "CAS", "${getTypeName()} Loaded invalid banner")
            }
            // Try send error to last view
            addToQueue(view, null)
            break
        }
    }

    /**
     * Does not request anything while no view is waiting for an ad.
     */
    override fun requestIfAllowed() {
        if (loadQueue.isNotEmpty()) startRequest()
    }

    @WorkerThread
    override fun handleFailure(error: Int) {
        super.handleFailure(error)
        // If the manager has a last page ad, views of this size show it and stay queued. Otherwise
        // each view gets the error and stays only if autoload is on.
        val lastPage = manager?.lastPageAd
        if (lastPage != null) {
            filterQueue(3, lastPage)
        } else {
            filterQueue(0, AdError2(error))
        }
    }

    /**
     * Compacts the queue, keeping only the views of this manager that the action leaves waiting.
     */
    @WorkerThread
    fun filterQueue(action: Int, data: Any) {
        // In-place compaction: kept references move down to toIdx, and the tail is cut afterwards.
        // For example, with 5 entries where indices 1 and 3 are dropped, the entries at 0, 2 and 4
        // end up at 0, 1 and 2, and toIdx is 3.
        val ourSize = size
        var toIdx = 0
        for (index in loadQueue.indices) {
            val ref = loadQueue[index]
            val view = ref.get() ?: continue
            // Views of another manager are dropped whatever the action is. An action code outside
            // 0 to 3 keeps every live view of this manager.
            if (view.getManager() != manager) continue

            when (action) {
                // Report the load error, keep the view only with autoload
                0 -> {
                    if (view.getSize() != ourSize) continue
                    view.failLoad(data as AdError2)
                    if (!view.isAutoloadEnabled()) continue
                }
                // Reload the views of the given size
                1 -> {
                    if (view.getSize() == data) {
                        view.requestLoad()
                        continue
                    }
                }
                // Drop the given view
                2 -> if (view == data) continue
                // Show the last page ad
                3 -> {
                    if (view.getSize() != ourSize) continue
                    showLastPage(data as LastPageAdContent, view)
                }
            }
            // Reached only by views the action keeps. A view is copied only when something before
            // it was dropped.
            if (index != toIdx) loadQueue[toIdx] = ref
            toIdx++
        }
        if (toIdx < loadQueue.size) {
            val range = loadQueue.indices
            val min = range.first
            // Removes from the end down to toIdx inclusive. With 5 entries and toIdx 3, it removes
            // indices 4 and 3. When toIdx is 0, the whole list is cleared.
            for (i in range.last downTo min) {
                loadQueue.removeAt(i)
                if (i == toIdx) break
            }
        }
    }

    @WorkerThread
    private fun showLastPage(content: LastPageAdContent, view: BannerView) {
        try {
            val lpContent = LastPageNativeAd(view.context, content, waterfall)
            view.attachAd(HiddenContent(lpContent, this))
        } catch (e: Throwable) {
            ErrorLogger.logError(e, "Banner LastPage impression error: ", e)
        }
    }

    @WorkerThread
    fun addToQueue(view: BannerView, previousFrom: HiddenContent?) {
        // Takes out any earlier entry for this same view, so it is queued at most once. The pass
        // also clears dead references and views of other managers.
        filterQueue(2, view)
        if (view.getSize() != size) {
            Log.println(Log.WARN, "CAS", "${getTypeName()} Try load not match ad size")
            return
        }
        val manager = this.manager
        // A view with no manager, or with another manager, is rejected before it is queued.
        if (manager == null || view.getManager() != manager) {
            Log.println(Log.WARN, "CAS", "${getTypeName()} Try load not match mediation manager")
            return
        }

        // Completes the impression of the content shown before
        previousFrom?.apply {
            try {
                agent.onAdDestroyed()
            } catch (e: Throwable) {
                agent.warning("Impression complete: $e")
            }
        }

        // The view stays queued even when banners are disabled, and receives a 1002 error instead
        // of a request.
        loadQueue.add(WeakReference(view))
        if (!manager.isAdTypeEnabled(AdType.Banner)) {
            view.failLoad(AdError2(1002))
            return
        }

        view.context?.let {
            weakContext = it
        }

        // Show the last page banner while no ad is ready
        if (!view.isAdReady() && (waterfall.units.isNotEmpty() || biddingAgent.units.isNotEmpty())) {
            manager.lastPageAd?.let {
                showLastPage(it, view)
            }
        }

        // Unless the state is 4, the state is set to 0 before the request starts, so each queued
        // view triggers a fresh start.
        if (state != 4) state = 0
        startRequest()
    }

    override fun createCopy(data: RemoteSettings, floors: FloatArray): MediationRequest {
        return copyWithQueue(data, floors)
    }

    /**
     * The new unit gets this unit's manager before any view is moved, because addToQueue on the
     * new unit rejects views whose manager differs.
     */
    fun copyWithQueue(data: RemoteSettings, floors: FloatArray): BannerUnit {
        val unit = BannerUnit(type, data, floors, size)
        unit.manager = manager

        while (true) {
            // Drains this queue completely. Each live view is re-added through the new unit's
            // addToQueue, which re-checks its size and manager and starts the new unit's request.
            val ref = loadQueue.removeFirstOrNull() ?: break
            val view = ref.get() ?: continue
            unit.addToQueue(view, null)
        }

        // This unit is reset only after its queue is empty, so no view is left behind.
        this.reset()
        return unit
    }

}
