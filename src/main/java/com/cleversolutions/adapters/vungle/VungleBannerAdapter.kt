/*
 * Loads a Vungle banner into a FrameLayout container and keeps at most one live banner adapter per
 * placement id, tracked through weak references in VungleErrorMapper.banners. loadAd rejects the
 * request with error 8 while another adapter for the same placement is still unreleased, and
 * otherwise asks Banners to load. onAdLoad repeats that check, retires the previous banner,
 * fetches the new banner and registers this adapter. The banner is added to the container only
 * later, in onViewAttached, under the control of pendingAttach. onAdDestroyed sets released, which
 * lets the next load for the placement proceed.
 */
package com.cleversolutions.adapters.vungle

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cleversolutions.ads.mediation.MediationBanner
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class VungleBannerAdapter(private val placementId: String, private val adMarkup: String) : MediationBanner(),
	LoadAdCallback, PlayAdCallback {

	/**
	 * This is the wrapper that getView returns; it holds the banner only after onViewAttached, and
	 * releaseAd empties it.
	 */
	private var container: FrameLayout? = null
	private var banner: VungleBanner? = null
	/**
	 * Set when onAdLoad starts fetching the banner, and cleared by attaching or by onError, so a
	 * failed fetch neither registers this adapter nor attaches a view.
	 */
	private var pendingAttach = false
	/**
	 * Set to false when the adapter registers, so it blocks other loads for this placement until
	 * onAdDestroyed sets it.
	 */
	private val released = AtomicBoolean(false)
	private var creativeId: String = placementId

	private fun bannerSize(): AdConfig.AdSize {
		// sizeId 1 selects the leaderboard size and 2 selects MREC; any other value gives the
		// standard banner.
		return when (sizeId) {
			1 -> AdConfig.AdSize.BANNER_LEADERBOARD
			2 -> AdConfig.AdSize.VUNGLE_MREC
			else -> AdConfig.AdSize.BANNER
		}
	}

	override fun releaseAd(banner: Any?) {
		// Only the adapter currently registered for the placement clears the registration and
		// tears down the banner, but the container is emptied in every case.
		if (VungleErrorMapper.banners[placementId]?.get() == this) {
			VungleErrorMapper.banners[placementId] = null
			if (banner is VungleBanner) {
				banner.b(true)
				banner.f = true
				banner.k = null
			}
		}
		container?.removeAllViews()
		container = null
	}

	override fun loadAd() {
		val currentInstance = VungleErrorMapper.banners[placementId]?.get()
		if (currentInstance != null && !currentInstance.released.get()) {
			// A load is not permitted until the previous banner has been released
			VungleErrorMapper.reportError(this, VungleException(8))
			return
		}
		val adConfig = BannerAdConfig(bannerSize())
		Banners.loadBanner(placementId, adMarkup, adConfig, this)
	}

	override fun load() {
		requestMainThread()
	}

	override fun creativeId(id: String) {
		creativeId = id
	}

	override fun getCreativeId(): String = creativeId

	override fun onAdLoad(id: String?) {
		if (id != placementId) {
			warning("Loaded wrong Ad format placement: $id")
			return
		}
		// A cleared weak reference is treated as if there were no previous banner.
		VungleErrorMapper.banners[placementId]?.apply {
			val previousInstance = get()
			if (previousInstance != null) {
				if (!previousInstance.released.get()) {
					// A load is not permitted until the previous banner has been released
					VungleErrorMapper.reportError(this@VungleBannerAdapter, VungleException(8))
					return
				}
				if (previousInstance.banner != null) {
					// Logic related to destroying banner when old one is replaced with new one
					previousInstance.banner!!.b(true)
					previousInstance.banner!!.f = true
					previousInstance.banner!!.k = null
				} else {
					warning("Banner is presented but instance is null")
				}
				// The old banner is being replaced
				VungleErrorMapper.banners[placementId] = null
			}
		}

		pendingAttach = true
		// A VungleException goes through onError, which clears pendingAttach and reports the
		// mapped failure; any other throwable fails the load directly with code 0.
		val banner: VungleBanner? = try {
			Banners.getBanner(placementId, adMarkup, BannerAdConfig(bannerSize()), this)
		} catch (error: VungleException) {
			onError(placementId, error)
			null
		} catch (e: Throwable) {
			pendingAttach = false
			onAdFailedToLoad(0, e.toString(), -1F)
			null
		}

		// Both conditions must hold; because onError clears pendingAttach, an error reported for
		// this placement before this point stops registration.
		if (banner != null && pendingAttach) {
			this.banner = banner
			banner.h = true
			// Container that holds the banner view
			val container = FrameLayout(context)
			container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			this.container = container
			// Registers itself as the live banner and marks itself unreleased, which blocks other
			// loads until onAdDestroyed.
			VungleErrorMapper.banners[placementId] = WeakReference(this)
			released.set(false)
			onAdLoaded()
		}
	}

	override fun onError(id: String?, error: VungleException?) {
		if (id == placementId) {
			pendingAttach = false
			VungleErrorMapper.reportError(this, error)
		}
	}

	override fun onAdDestroyed() {
		released.set(true)
	}

	override fun onViewAttached() {
		// Does nothing until a banner has been fetched, and pendingAttach limits the attach to
		// once per load.
		val banner = this.banner ?: return
		if (pendingAttach) {
			val container = container!!
			banner.setAdVisibility(true)
			container.addView(banner)
			banner.c()
			pendingAttach = false
		}
	}

	override fun getView(): View? = container

	override fun onAdStart(id: String?) {
		// Not used
	}

	override fun onAdEnd(id: String?) {
		// Not used
	}

	override fun onAdRewarded(id: String?) {
		// Not used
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

	override fun isReady(): Boolean {
		// The fetched banner is also required, so a load that failed before getBanner is never
		// ready.
		return super.isReady() && banner != null
	}

	/**
	 * Only the banner is destroyed here, while the container is removed in releaseAd.
	 */
	override fun destroy() {
		super.destroy()
		destroyAd(banner)
		banner = null
	}
}
