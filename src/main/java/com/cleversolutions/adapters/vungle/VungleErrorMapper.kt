/*
 * Maps Vungle exception codes to the failure code, message and trailing number passed to
 * onAdFailedToLoad. It also holds the per-placement registry of live banner adapters, which
 * VungleBannerAdapter reads and writes.
 */
package com.cleversolutions.adapters.vungle

import com.cleversolutions.ads.mediation.MediationAd
import com.vungle.warren.error.VungleException
import java.lang.ref.WeakReference

object VungleErrorMapper {

	/**
	 * Keyed by placement id; a null value or a cleared reference means the placement has no live
	 * banner.
	 */
	val banners = HashMap<String, WeakReference<VungleBannerAdapter>?>()

	fun reportError(ad: MediationAd, error: VungleException?) {
		if (error == null) {
			ad.onAdFailedToLoad(0, "Unknown error", -1F)
			return
		}
		// Codes in the same group share one outcome. For example, error 8, which the banner
		// adapter raises for a second load, becomes code 0 with 5F, and any unlisted code falls to
		// "Unknown error".
		when (error.c) {
			1 -> {
				ad.onAdFailedToLoad(3, "No Fill", -1F)
			}

			3, 5, 12, 13, 17, 18, 19, 28, 29, 30, 34, 35, 36 -> {
				ad.onAdFailedToLoad(6, error.localizedMessage, 360F)
			}

			4, 37 -> {
				ad.onAdFailedToLoad(1001, "Ad Expired", 0F)
			}

			6, 7, 9, 16 -> {
				ad.onAdFailedToLoad(0, "Not initialized", -1F)
			}

			8 -> {
				ad.onAdFailedToLoad(0, "Instance already presenting or loading", 5F)
			}

			10, 25 -> {
				ad.onAdFailedToLoad(0, "Operation canceled", -1F)
			}

			11, 20, 23, 24, 33, 38 -> {
				ad.onAdFailedToLoad(2, "No connection", 10F)
			}

			14, 21, 22, 26 -> {
				ad.onAdFailedToLoad(2, "Server error", -1F)
			}

			15 -> {
				ad.onAdFailedToLoad(0, "Already playing", -1F)
			}

			27, 31, 32 -> {
				ad.onAdFailedToLoad(0, "WebView Error", -1F)
			}

			else -> {
				ad.onAdFailedToLoad(0, "Unknown error", -1F)
			}
		}
	}
}
