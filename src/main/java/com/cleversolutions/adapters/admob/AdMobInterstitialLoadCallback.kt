/*
 * Receives the result of an interstitial load; on success it stores the ad on the agent before
 * reporting the load, so isReady already sees it, and failures go to the shared AdMob failure
 * handler.
 */
package com.cleversolutions.adapters.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cleversolutions.internal.mediation.AdapterHelpers

internal class AdMobInterstitialLoadCallback(
    private val agent: AdMobInterstitialAgent
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        agent.interstitialAd = interstitialAd
        agent.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdapterHelpers.onAdMobLoadFailed(agent, error)
    }
}
