/*
 * Runs an InMobi bid by creating the matching agent, which also performs the fetch, and turning
 * the fetch result into this request's price, network name and expiry. startBid sets the agent
 * first and only then posts work to the main thread. createAgent returns that same agent, so it
 * must be called only after startBid.
 */
package com.cleversolutions.adapters.inmobi

import android.content.Context
import androidx.annotation.MainThread
import com.applovin.exoplayer2.b.SwitchTaskRunnable
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus

internal class InMobiBidder(
    type: Int,
    data: MediationRequestData,
    private val placementId: Long
) : BidRequest(type, data) {

    @JvmField
    var sourceName: String = "InMobi"

    /**
     * Fetch results from any agent other than the current one are ignored; a success is posted
     * with a NO_ERROR status so CallbackTask kind 0 always has a non-null status to cast.
     */
    fun onBidFetched(agent: MediationAd, info: AdMetaInfo) {
        if (this.agent == agent) {
            Basement.postWorker(
                CallbackTask(
                    this,
                    info,
                    InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_ERROR),
                    0
                )
            )
        }
    }

    override fun getNetwork(): String = sourceName

    override fun startBid(builder: BidRequestBuilder) {
        // adType 1 gives a banner agent, and every other type uses the interstitial agent.
        val agent =
            if (adType == 1) InMobiBannerAgent(placementId, this)
            else InMobiInterstitialAgent(placementId, this)
        setAgent(agent)
        Basement.workerHandler
        Basement.postMain(SwitchTaskRunnable(this, builder.context, 2))
    }

    /**
     * Throws if called before startBid has set an agent.
     */
    override fun createAgent(): MediationAd = agent!!

    interface Preloader {
        @MainThread
        fun preload2(context: Context, bidder: InMobiBidder)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
