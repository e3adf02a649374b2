/*
 * Loads and shows a myTarget rewarded ad for one slot, either from a won bid ID or with age and
 * gender targeting. loadAd builds a new ad with this object as its listener. The listener
 * callbacks report load, display, click, reward, close and failure to the mediation base. show
 * sends the bid's win notice once before displaying the ad on the current activity.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.services.ServiceLocator

internal class MyTargetRewardedAd(private val slotId: Int, private val bid: MyTargetBidRequest?) :
    MediationAd(), n2.d.b {

    private var ad: n2.d? = null

    override fun releaseAd(ad: Any?) {
        if (ad is n2.d) {
            ad.e()
        }
    }

    override fun loadAd() {
        // The previous ad is destroyed before it is replaced.
        destroyAd(ad)
        val context = ServiceLocator.contextService.getApplication()
        val rewardedAd = n2.d(slotId, context)
        rewardedAd.e = this
        ad = rewardedAd
        // A bid ID loads that bid and returns early, so age and gender are set only for a plain
        // load. A gender other than 1 or 2 is sent as -1.
        bid?.getBidId()?.let { bidId ->
            log("Load with bid: $bidId")
            rewardedAd.c(bidId)
            return
        }
        val customParams = rewardedAd.customParams
        customParams.f(CAS.settings.age)
        customParams.h(
            when (CAS.settings.gender) {
                1 -> 1
                2 -> 2
                else -> -1
            }
        )
        rewardedAd.load()
    }

    override fun load() {
        requestMainThread()
    }

    override fun show() {
        val rewardedAd = ad
        // The show fails with "Ad not ready" unless the ad exists and its b is set, which is the
        // same test isReady makes.
        if (rewardedAd == null || rewardedAd.b == null) {
            onShowFailed("Ad not ready")
            return
        }
        // Clearing winUrl first means a repeated show sends no second win notice.
        bid?.winUrl?.let { wurl ->
            bid.winUrl = null
            BidRequest.sendNotice(wurl, null)
        }
        rewardedAd.d(activity)
    }

    override fun getCreativeId(): String {
        return slotId.toString()
    }

    override fun getSdkVersion(): String {
        return "5.16.5"
    }

    override fun isReady(): Boolean {
        return super.isReady() && ad?.b != null
    }

    override fun onReward(c: n2.c, ad: n2.d) {
        // The reward details passed in are not used; only the event is reported.
        onAdRewarded()
    }

    override fun onLoad(ad: n2.d) {
        onAdLoaded()
    }

    override fun onDisplay(ad: n2.d) {
        onAdShown()
    }

    override fun onClick(ad: n2.d) {
        onAdClicked()
    }

    override fun onDismiss(ad: n2.d) {
        onAdClosed()
    }

    override fun onNoAd(reason: String, ad: n2.d) {
        onAdFailedToLoad(3, reason, -1f)
    }

    override fun destroy() {
        super.destroy()
        destroyAd(ad)
        ad = null
    }
}
