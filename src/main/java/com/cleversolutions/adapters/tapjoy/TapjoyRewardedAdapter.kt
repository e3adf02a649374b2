/*
 * Loads and shows a Tapjoy rewarded placement, and passes Tapjoy placement and video callbacks to
 * the mediation base class as ad events. load asks for the placement only when the Tapjoy SDK
 * reports that it is connected. It then registers this object as both placement and video listener
 * and requests content. The result arrives later: onContentReady reports a loaded ad, and
 * onRequestFailure or onRequestSuccess reports a failed one. show refuses any placement whose
 * content is not ready, so it only works after a load has succeeded.
 */
package com.cleversolutions.adapters.tapjoy

import com.cleversolutions.ads.mediation.MediationAd
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

class TapjoyRewardedAdapter(private val placementName: String) : MediationAd(), TJPlacementListener,
	TJPlacementVideoListener {

	private var placement: TJPlacement? = null

	override fun load() {
		if (Tapjoy.isConnected()) {
			Tapjoy.setActivity(activity)
			// The placement is stored before the null check so that show and isReady can see it;
			// if it is null, the "Placement not found" failure below is reported instead.
			placement = Tapjoy.getPlacement(placementName, this)
			if (placement != null) {
				placement?.setVideoListener(this)
				placement?.requestContent()
			}
			else onAdFailedToLoad(6, "Placement not found", -1F)
		} else onAdFailedToLoad(0, "Not initialized", -1F)
	}

	override fun show() {
		val placement = placement
		// A null placement and content that is not ready both fail here, so showContent is only
		// ever reached with loaded content.
		if (placement?.isContentReady != true)
			return onShowFailed("Ad not ready")
		Tapjoy.setActivity(activity)
		placement.showContent()
	}

	override fun isReady(): Boolean {
		// Besides the base readiness, a placement must exist, so a load that never obtained one
		// does not count as ready.
		return super.isReady() && placement != null
	}

	override fun getSdkVersion(): String = Tapjoy.getVersion()

	override fun onClick(placement: TJPlacement?) {
		onAdClicked()
	}

	override fun onContentDismiss(placement: TJPlacement?) {
		onAdClosed()
	}

	override fun onContentReady(placement: TJPlacement?) {
		onAdLoaded()
	}

	override fun onContentShow(placement: TJPlacement?) {
		onAdShown()
	}

	override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, data: String?) {
		// Not Used
	}

	override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
		// Error code 204 is reported as no fill, and a null error reaches the "Unknown Error"
		// branch.
		when (error?.code) {
			204 -> onAdFailedToLoad(3, "No fill", -1F)
			null -> onAdFailedToLoad(0, "Unknown Error", -1F)
			else -> onAdFailedToLoad(0, error?.message, -1F)
		}
	}

	override fun onRequestSuccess(placement: TJPlacement?) {
		// A request that succeeds but has no content available is reported as no fill; otherwise
		// the load completes later in onContentReady.
		if (this.placement?.isContentAvailable != true)
			onAdFailedToLoad(3, "No fill", -1f)
	}

	override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
		// Not Used
	}

	override fun onVideoComplete(placement: TJPlacement?) {
		// The reward is granted when the video completes, not when the content is dismissed.
		onAdRewarded()
	}

	override fun onVideoError(placement: TJPlacement?, error: String?) {
		onShowFailed(error ?: "Internal")
	}

	override fun onVideoStart(placement: TJPlacement?) {
		// Not used
	}
}
