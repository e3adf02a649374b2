/*
 * Wraps a classic AppLovin interstitial. loadAd fetches an ad by zone, or by the interstitial size
 * when no zone is set, and adReceived keeps it in loadedAd. show renders that ad in a new
 * interstitial dialog that reports display, hide and click back to the base class.
 */
package com.cleversolutions.adapters.applovin

import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.mediation.MediationAd

internal class AppLovinInterstitialAd2(val zoneId: String, val sdk: AppLovinSdk)
    : MediationAd(), AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {

    private var loadedAd: AppLovinAd? = null

    /**
     * Ready only while a loaded ad is held; destroy clears it.
     */
    override fun isReady() = super.isReady() && loadedAd != null

    override fun getSdkVersion() = AppLovinSdk.VERSION

    override fun loadAd() {
        if (zoneId.isEmpty()) sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this)
        else sdk.adService.loadNextAdForZoneId(zoneId, this)
    }

    override fun show() {
        // A new dialog is created on every show, with this object as the click and display
        // listener.
        val intent = AppLovinInterstitialAd.create(sdk, context)
        intent.setAdClickListener(this)
        intent.setAdDisplayListener(this)
        intent.showAndRender(loadedAd)
    }

    override fun destroy() {
        super.destroy()
        loadedAd = null
    }

    override fun failedToReceiveAd(code: Int) {
        reportError(code)
    }

    /**
     * Falls back to the zone id before any ad is loaded.
     */
    override fun getCreativeId() = loadedAd?.adIdNumber?.toString() ?: zoneId

    override fun adReceived(ad: AppLovinAd) {
        loadedAd = ad
        onAdLoaded()
    }

    override fun adDisplayed(ad: AppLovinAd) {
        onAdShown()
    }

    override fun adHidden(ad: AppLovinAd) {
        onAdClosed()
    }

    override fun adClicked(ad: AppLovinAd) {
        onAdClicked()
    }
}
