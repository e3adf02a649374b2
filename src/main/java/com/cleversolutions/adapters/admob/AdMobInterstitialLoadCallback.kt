package com.cleversolutions.adapters.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.vungle.warren.utility.e_2

internal class AdMobInterstitialLoadCallback(
    private val agent: AdMobInterstitialAgent
) : InterstitialAdLoadCallback() {

    /**
     * The ad is stored before onAdLoaded so that isReady already sees it.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        agent.interstitialAd = interstitialAd
        agent.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        e_2.c(agent, error)
    }
}
