/*
 * Shows an InMobi banner inside a FrameLayout, loading it either directly or through the SDK
 * preload manager when a bidder is attached. The bidder's main-thread preload2 call creates the
 * banner and starts a preload. The inner listener then forwards a successful fetch to the bidder
 * and posts a failed one as a kind-0 CallbackTask. A later loadAd reuses the same banner and calls
 * preloadManager.load, whose load callbacks mark the agent loaded or failed. The banner and its
 * container are kept until destroy clears both.
 */
package com.cleversolutions.adapters.inmobi

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.MainThread
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.basement.Basement
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.sdk.InMobiSdk

internal class InMobiBannerAgent(
    private val placementId: Long,
    bidRequest: InMobiBidder?
) : MediationBanner(), InMobiBidder.Preloader {

    private val listener = InMobiBannerListener(bidRequest)
    private var container: FrameLayout? = null
    private var banner: InMobiBanner? = null
    private var creativeId: String? = null

    override fun getCreativeId(): String? = creativeId

    override fun load() {
        requestMainThread()
    }

    override fun loadAd() {
        // Reuses the banner that preload2 made, so the preloaded ad is the one loaded; a new
        // banner is built only when none exists yet.
        val ad = banner ?: createBanner(getActivity())
        // With a bidder the ad was already fetched by the preload manager
        if (listener.bidder != null) ad.preloadManager.load()
        else ad.load(getActivity())
    }

    @MainThread
    private fun createBanner(activity: Activity): InMobiBanner {
        // The previous banner is destroyed before it is replaced; a failure there is only logged
        // and does not stop the new banner from being built.
        try {
            banner?.destroy()
        } catch (ex: Throwable) {
            logError("Destroy error: $ex")
        }

        val ad = InMobiBanner(activity, placementId)
        // Auto refresh and animation are switched off so the banner changes only when this agent
        // calls load.
        ad.setEnableAutoRefresh(false)
        ad.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
        ad.setListener(listener)

        ad.setExtras(InMobiHelper.buildExtras(this))
        val adLayoutParams = createLayoutParams()
        ad.setLayoutParams(adLayoutParams)
        // getView returns this container rather than the banner itself, and the container copies
        // the banner's layout params so both have the same width and height.
        val container = FrameLayout(activity.applicationContext)
        container.setLayoutParams(RelativeLayout.LayoutParams(adLayoutParams))
        container.addView(ad)
        banner = ad
        this.container = container
        return ad
    }

    override fun preload2(context: Context, bidder: InMobiBidder) {
        (banner ?: createBanner(getActivity())).preloadManager.preload()
    }

    override fun getView(): View? = container

    override fun getSdkVersion(): String = InMobiSdk.getVersion()

    override fun releaseAd(target: Any?) {
        if (target is InMobiBanner) target.destroy()
    }

    override fun destroy() {
        super.destroy()
        destroyAd(banner)
        container = null
        banner = null
    }

    internal inner class InMobiBannerListener(val bidder: InMobiBidder?) :
        BannerAdEventListener() {

        override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
            creativeId = info.creativeID
            onAdLoaded()
        }

        override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
            val error = InMobiHelper.mapStatusError(status)
            onAdFailedToLoad(error.code, error.message, -1f)
        }

        override fun onAdClicked(ad: InMobiBanner, params: MutableMap<Any, Any>) =
            this@InMobiBannerAgent.onAdClicked()

        override fun onAdFetchSuccessful(ad: InMobiBanner, info: AdMetaInfo) {
            bidder?.onBidFetched(this@InMobiBannerAgent, info)
        }

        override fun onAdFetchFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
            bidder?.let {
                // Only the agent currently set on the bidder may fail it, so a late failure from a
                // replaced agent is dropped.
                if (it.agent == this@InMobiBannerAgent)
                    Basement.postWorker(CallbackTask(it, null, status, 0))
            }
        }
    }
}
