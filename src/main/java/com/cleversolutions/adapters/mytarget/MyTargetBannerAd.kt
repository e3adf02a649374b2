/*
 * Shows a myTarget banner, loaded either from a won bid ID or with age and gender targeting.
 * loadAd replaces any previous view with a new one sized from sizeId. The SDK listener callbacks
 * pass load, click and failure events back to the mediation base, and the bid's win notice is sent
 * when the view is attached.
 */
package com.cleversolutions.adapters.mytarget

import android.view.View
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.services.ServiceLocator
import com.my.target.ads.MyTargetView

internal class MyTargetBannerAd(private val slotId: Int, private val bid: MyTargetBidRequest?) :
    MediationBanner(), MyTargetView.MyTargetViewListener {

    private var view: MyTargetView? = null

    override fun releaseAd(view: Any?) {
        super.releaseAd(view)
        if (view is MyTargetView) {
            view.a()
        }
    }

    override fun loadAd() {
        val context = ServiceLocator.contextService.getApplication()
        try {
            view?.a()
        } catch (t: Throwable) {
            warning("Destroy view: $t")
        }
        // sizeId 1 and 2 each pick their own AdSize; every other value falls back to the third
        // one.
        val adSize = when (sizeId) {
            1 -> MyTargetView.AdSize.h
            2 -> MyTargetView.AdSize.g
            else -> MyTargetView.AdSize.f
        }
        val view = MyTargetView(context, null)
        view.setSlotId(slotId)
        view.setAdSize(adSize)
        view.setRefreshAd(false)
        view.setListener(this)
        view.setLayoutParams(createLayoutParams())
        this.view = view
        // With a bid ID the view loads that bid and returns before any targeting is set.
        bid?.getBidId()?.let { bidId ->
            view.c.apply {
                setBidId(bidId)
                setRefreshAd(false)
            }
            view.c()
            return
        }
        val customParams = view.customParams
        customParams.f(CAS.settings.age)
        // Gender 1 and 2 pass through unchanged; any other value is sent as -1.
        customParams.h(
            when (CAS.settings.gender) {
                1 -> 1
                2 -> 2
                else -> -1
            }
        )
        view.c()
    }

    override fun load() {
        requestMainThread()
    }

    override fun getView(): View? {
        return view
    }

    override fun onViewAttached() {
        // winUrl is cleared before sending, so a view that is attached again sends no second
        // notice.
        bid?.winUrl?.let {
            bid.winUrl = null
            BidRequest.sendNotice(it, null)
        }
    }

    override fun getCreativeId(): String {
        return slotId.toString()
    }

    override fun getSdkVersion(): String {
        return "5.16.5"
    }

    override fun onLoad(view: MyTargetView) {
        onAdLoaded()
    }

    override fun onShow(view: MyTargetView) {
    }

    override fun onClick(view: MyTargetView) {
        onAdClicked()
    }

    override fun onNoAd(reason: String, view: MyTargetView) {
        // The view is dropped so that getView returns null after a failed load; failure code 3 is
        // reported with the SDK reason.
        destroyAd(this.view)
        this.view = null
        onAdFailedToLoad(3, reason, -1f)
    }

    override fun destroy() {
        super.destroy()
        destroyAd(view)
        view = null
    }
}
