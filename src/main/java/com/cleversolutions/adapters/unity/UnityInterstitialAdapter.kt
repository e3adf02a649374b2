/*
 * Loads and shows a Unity Ads full-screen placement, and passes the load and show listener
 * callbacks to the mediation base class. load only requests the main thread, where loadAd calls
 * UnityAds.load with this object as the load listener. show passes this object as the show
 * listener. When a show completes, a reward is reported only for the COMPLETED state, and the
 * close is reported in every case.
 */
package com.cleversolutions.adapters.unity

import com.cleversolutions.ads.mediation.MediationAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityInterstitialAdapter(private val placementId: String) : MediationAd(),
	IUnityAdsLoadListener, IUnityAdsShowListener {

	override fun loadAd() {
		UnityAds.load(placementId, this)
	}

	override fun load() {
		requestMainThread()
	}

	/**
	 * Throws instead of showing if the activity is finishing; otherwise the shown event is
	 * reported before UnityAds.show is called.
	 */
	override fun show() {
		val activity = activity
		if (activity.isFinishing) throw Exception("Target activity is finishing")
		onAdShown()
		UnityAds.show(activity, placementId, this)
	}

	override fun getCreativeId(): String = placementId

	override fun getSdkVersion(): String = UnityAds.getVersion()

	override fun onUnityAdsAdLoaded(placementId: String?) {
		onAdLoaded()
	}

	override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
		// Each load error kind maps to its own code, message and trailing number. For example,
		// TIMEOUT gives code 2 with 10f, and any kind not listed falls back to code 0 with the SDK
		// message.
		if (error == UnityAds.UnityAdsLoadError.NO_FILL)
			onAdFailedToLoad(3, "No Fill", -1F)
		else if (error == UnityAds.UnityAdsLoadError.INVALID_ARGUMENT)
			onAdFailedToLoad(6, message, 360f)
		else if (error == UnityAds.UnityAdsLoadError.INITIALIZE_FAILED)
			onAdFailedToLoad(0, "Unity not initialized", 120f)
		else if (error == UnityAds.UnityAdsLoadError.TIMEOUT)
			onAdFailedToLoad(2, "No connection", 10f)
		else onAdFailedToLoad(0, message, -1F)
	}

	override fun onUnityAdsShowClick(placementId: String?) {
		onAdClicked()
	}

	override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
		if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) onAdRewarded()
		onAdClosed()
	}

	override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
		// Only failures for this placement that carry both an error and a message are considered;
		// all others are dropped without a report.
		if (placementId == this.placementId && error != null && message != null) {
			if (error == UnityAds.UnityAdsShowError.TIMEOUT || error == UnityAds.UnityAdsShowError.INTERNAL_ERROR || message.indexOf("Show Invocation Timeout") >= 0)
				return // Timeouts and internal errors are ignored
			onShowFailed("${error.name} $message")
		}
	}

	override fun onUnityAdsShowStart(placementId: String?) {
		// Not used
	}
}
