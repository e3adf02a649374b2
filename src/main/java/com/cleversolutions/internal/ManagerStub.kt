/*
 * Implements AdManager without doing anything. Readiness and enabled checks return false. Load,
 * enable, app-return and callback registration calls are no-ops. Both show methods report a
 * failure right away to the given callback, if there is one.
 */
package com.cleversolutions.internal

import android.app.Activity
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.errorText

/**
 * Manager given in a second process or for an invalid CAS ID: loads nothing, and every show fails.
 */
internal class ManagerStub(override val managerId: String) : AdManager {
    /**
     * Only stored here. Nothing in this class reads it, so a page set on the stub is not shown.
     */
    override var lastPageAd: LastPageAdContent? = null

    override fun isInterstitialReady() = false

    override fun isRewardedReady() = false

    override fun isAdTypeEnabled(adType: AdType) = false

    override fun setEnabled(adType: AdType, enabled: Boolean) {}

    override fun loadInterstitial() {}

    override fun loadRewardedAd() {}

    /**
     * Fails at once on the calling thread, with the same error text as showRewarded. With a null
     * callback the call has no effect.
     */
    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        callback?.onShowFailed(1002.errorText)
    }

    override fun showRewarded(activity: Activity, callback: AdCallback?) {
        callback?.onShowFailed(1002.errorText)
    }

    override fun enableAppReturnAds(callback: AdCallback) {}

    override fun disableAppReturnAds() {}

    override fun skipNextAppReturnAds() {}

    override fun addAdLoadCallback(callback: AdLoadCallback) {}

    override fun removeAdLoadCallback(callback: AdLoadCallback) {}
}
