/*
 * Handles the AdMob native load, click and revenue events for one agent. A loaded ad is stored,
 * state is set to 2, and run is posted to the main thread. There, state 2 reports the load, state
 * 1 destroys and drops the stored ad, and state is then reset to 0.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.basement.Basement
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.cleversolutions.internal.mediation.AdapterHelpers

internal class AdMobNativeListener(
    private val agent: MediationAd
) : AdListener(), NativeAd.OnNativeAdLoadedListener, OnPaidEventListener, Runnable {
    var nativeAd: NativeAd? = null
    /**
     * 0 means idle, 1 a pending release and 2 a pending load report; run reads it and clears it.
     */
    var state = 0
    override fun onAdClicked() {
        agent.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdapterHelpers.onAdMobLoadFailed(agent, error)
    }

    override fun onNativeAdLoaded(targetAd: NativeAd) {
        nativeAd = targetAd
        state = 2
        Basement.postMain(this)
    }

    override fun onPaidEvent(adValue: AdValue) {
        AdapterHelpers.onAdMobPaidEvent(agent, adValue)
    }

    override fun run() {
        when (state) {
            2 -> agent.onAdLoaded()
            1 -> {
                nativeAd?.destroy()
                nativeAd = null
            }
        }
        state = 0
    }
}
