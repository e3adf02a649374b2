package com.cleversolutions.adapters.applovin

import com.applovin.mediation.ads.MaxInterstitialAd

internal class AppLovinInterstitialAgent(unit: AppLovinBidAgent) : MaxFullscreenBase(unit) {

    private var interstitialAd: MaxInterstitialAd? = null

    override fun isReady(): Boolean {
        // Ready only once load has created an ad, and destroy clears it, so a destroyed agent
        // never reports ready.
        return super.isReady() && interstitialAd != null
    }

    override fun load() {
        val ad = MaxInterstitialAd(unit.adUnitId, unit.adapter.sdk, getActivity())
        ad.setListener(this)
        ad.setRevenueListener(this)
        interstitialAd = ad
        unit.resetInternalProperty()
        ad.loadAd()
    }

    override fun show() {
        val ad = interstitialAd
        // The SDK's own readiness is checked too, so an ad that was created but not loaded reports
        // failure instead of showing.
        if (ad != null && ad.isReady) ad.showAd()
        else onShowFailed("Ad not ready")
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }
}
