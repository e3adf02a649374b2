/*
 * Loads and plays a Vungle full-screen ad for one placement and ad markup, and forwards to the
 * mediation base class only the callbacks whose id matches this placement. load reports loaded at
 * once if Vungle can already play the ad; otherwise it asks Vungle to load it with this object as
 * the callback. show checks playability again before calling playAd. Errors are translated through
 * VungleErrorMapper.reportError.
 */
package com.cleversolutions.adapters.vungle

import com.cleversolutions.ads.mediation.MediationAd
import com.vungle.warren.AdConfig
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

class VungleInterstitialAdapter(private val placementId: String, private val adMarkup: String) : MediationAd(),
	LoadAdCallback, PlayAdCallback {

	/**
	 * Starts as the placement id and is replaced whenever creativeId(id) is called.
	 */
	private var creativeId: String = placementId

	override fun load() {
		if (Vungle.canPlayAd(placementId, adMarkup)) {
			onAdLoaded()
		} else {
			val config = AdConfig()
			Vungle.loadAd(placementId, adMarkup, config, this)
		}
	}

	override fun show() {
		if (!Vungle.canPlayAd(placementId, adMarkup)) {
			onShowFailed("Ad not ready")
			return
		}
		val config = AdConfig()
		config.d(false)
		Vungle.playAd(placementId, adMarkup, config, this)
	}

	override fun creativeId(id: String) {
		creativeId = id
	}

	override fun getCreativeId(): String = creativeId

	override fun onAdLoad(id: String?) {
		// Callbacks for other placements are ignored, here and in each id check below.
		if (id == placementId) onAdLoaded()
	}

	override fun onError(id: String?, error: VungleException?) {
		if (id == placementId) VungleErrorMapper.reportError(this, error)
	}

	override fun onAdStart(id: String?) {
		if (id == placementId) onAdShown()
	}

	override fun onAdEnd(id: String?) {
		// Only the one-argument onAdEnd reports the close, while the three-argument overload is
		// left unused.
		if (id == placementId) onAdClosed()
	}

	/**
	 * The reward is reported apart from the close, which comes through onAdEnd.
	 */
	override fun onAdRewarded(id: String?) {
		if (id == placementId) onAdRewarded()
	}

	override fun onAdClick(id: String?) {
		if (id == placementId) onAdClicked()
	}

	override fun onAdViewed(id: String?) {
		// Not used
	}

	override fun onAdLeftApplication(id: String?) {
		// Not used
	}

	override fun getSdkVersion(): String = "6.12.1"

	override fun onAdEnd(p0: String?, p1: Boolean, p2: Boolean) {
		// Not used
	}
}
