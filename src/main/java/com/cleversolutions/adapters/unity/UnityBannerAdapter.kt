/*
 * Loads a Unity Ads banner at the size the mediation requests, and passes its load, click and
 * failure callbacks to the banner base class. load only requests the main thread. loadAd then
 * builds a new BannerView, keeps it as the view that getView returns, and starts loading it.
 * destroy and load failures both clear that view.
 */
package com.cleversolutions.adapters.unity

import android.view.View
import com.cleversolutions.ads.mediation.MediationBanner
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class UnityBannerAdapter(private val placementId: String) : MediationBanner(),
	BannerView.IListener {

	private var bannerView: BannerView? = null

	override fun loadAd() {
		// The Unity banner size is built from the width and height of the base class size.
		val size = UnityBannerSize(this.size.width, this.size.height)
		val view = BannerView(activity, placementId, size)
		bannerView = view
		view.listener = this
		view.load()
	}

	override fun releaseAd(banner: Any?) {
		super.releaseAd(banner)
		// Only a BannerView is destroyed here; any other object receives only the base release.
		if (banner is BannerView) banner.destroy()
	}

	override fun getView(): View? = bannerView

	override fun load() {
		requestMainThread()
	}

	override fun getCreativeId(): String = placementId

	override fun getSdkVersion(): String = UnityAds.getVersion()

	override fun onBannerClick(view: BannerView?) {
		onAdClicked()
	}

	override fun onBannerFailedToLoad(view: BannerView?, errorInfo: BannerErrorInfo?) {
		// The failed view is destroyed and cleared so getView stops returning it; a null error
		// info and a no-fill error each get their own message.
		destroyAd(bannerView)
		bannerView = null
		if (errorInfo == null) onAdFailedToLoad(0, "Unknown error", -1f)
		else if (errorInfo.errorCode == BannerErrorCode.NO_FILL) onAdFailedToLoad(3, "No Fill", -1f)
		else onAdFailedToLoad(0, errorInfo.errorMessage, -1f)
	}

	override fun onBannerLeftApplication(view: BannerView?) {
		// Not used
	}

	override fun onBannerLoaded(view: BannerView?) {
		onAdLoaded()
	}

	override fun destroy() {
		super.destroy()
		destroyAd(bannerView)
		bannerView = null
	}
}
