/*
 * Loads and shows a myTarget interstitial for one slot, either from a won bid ID or with age and
 * gender targeting. loadAd replaces any previous ad and registers this object as its listener. The
 * listener callbacks report load, display, click, close and failure to the mediation base. show
 * sends the bid's win notice once and then displays the ad on the current activity.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.services.ServiceLocator

internal class MyTargetInterstitialAd(private val slotId: Int, private val bid: MyTargetBidRequest?) :
    MediationAd(), n2.b.b {

    private var ad: n2.b? = null

    override fun releaseAd(ad: Any?) {
        if (ad is n2.b) {
            ad.e()
        }
    }

    override fun loadAd() {
        try {
            ad?.e()
        } catch (t: Throwable) {
            warning("On destroy error: $t")
        }
        val context = ServiceLocator.contextService.getApplication()
        val interstitialAd = n2.b(slotId, context)
        interstitialAd.e = this
        ad = interstitialAd
        // A bid ID makes the ad load that bid and return before targeting is set. Gender 1 and 2
        // pass through, and any other value becomes -1.
        bid?.getBidId()?.let { bidId ->
            log("Load with bid: $bidId")
            interstitialAd.c(bidId)
            return
        }
        val customParams = interstitialAd.customParams
        customParams.f(CAS.settings.age)
        customParams.h(
            when (CAS.settings.gender) {
                1 -> 1
                2 -> 2
                else -> -1
            }
        )
        interstitialAd.load()
    }

    override fun load() {
        requestMainThread()
    }

    override fun show() {
        val interstitialAd = ad
        // show and isReady both require the ad's b to be set; otherwise the show fails with "Ad
        // not ready".
        if (interstitialAd == null || interstitialAd.b == null) {
            onShowFailed("Ad not ready")
            return
        }
        // winUrl is cleared before sending, so showing again sends no second notice.
        bid?.winUrl?.let { wurl ->
            bid.winUrl = null
            BidRequest.sendNotice(wurl, null)
        }
        interstitialAd.d(activity)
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

    override fun onLoad(ad: n2.b) {
        onAdLoaded()
    }

    override fun onVideoCompleted(ad: n2.b) {
    }

    override fun onDisplay(ad: n2.b) {
        onAdShown()
    }

    override fun onClick(ad: n2.b) {
        onAdClicked()
    }

    override fun onDismiss(ad: n2.b) {
        onAdClosed()
    }

    override fun onNoAd(reason: String, ad: n2.b) {
        onAdFailedToLoad(3, reason, -1f)
    }

    override fun destroy() {
        super.destroy()
        destroyAd(ad)
        ad = null
    }
}
