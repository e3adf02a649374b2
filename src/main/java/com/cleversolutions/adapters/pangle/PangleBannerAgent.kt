/*
 * Loads a Pangle banner at a size picked from sizeId and hands its view to the mediation banner
 * base. loadAd builds the request, and the SDK then calls back onAdLoaded or onError on this
 * agent. A successful load stores the ad, which then serves getView, the creative id and the
 * PangleAdProvider properties that the bidding agent reads. destroy releases the stored ad through
 * destroyAd and clears it.
 */
package com.cleversolutions.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.cleversolutions.ads.mediation.MediationBanner

internal class PangleBannerAgent constructor(
    private val slotId: String
) : MediationBanner(), PAGBannerAdLoadListener, PAGBannerAdInteractionListener, PangleAdProvider {

    private var bannerAd: PAGBannerAd? = null

    override fun loadAd() {
        // sizeId 1 gives 728x90 and 2 gives 300x250. Any other value, including 0, keeps the
        // 320x50 default.
        var sizeType = PAGBannerSize.BANNER_W_320_H_50
        when (sizeId) {
            1 -> {
                sizeType = PAGBannerSize.BANNER_W_728_H_90
            }
            2 -> {
                sizeType = PAGBannerSize.BANNER_W_300_H_250
            }
        }
        val request = PAGBannerRequest(sizeType)
        PAGBannerAd.loadAd(slotId, request, this)
    }

    override fun onAdLoaded(ad: PAGBannerAd?) {
        // A success callback with no ad instance counts as a load failure with code 0, so no
        // loaded state is reported without a stored ad.
        if (ad == null) {
            onAdFailedToLoad(0, "Loaded but instance is lost", -1.0f)
        } else {
            // Registers this agent for interaction events. Its show and dismiss handlers below do
            // nothing.
            ad.setAdInteractionListener(this)
            bannerAd = ad
            onAdLoaded()
        }
    }

    override fun onError(
        code: Int,
        message: String?
    ) {
        reportError(code, message)
    }

    override fun onAdShowed() {
        // Ignore event
    }

    override fun onAdDismissed() {
        // Ignore event
    }

    override fun getView(): View? {
        return bannerAd?.bannerView
    }

    override val ad: PangleAd?
        get() = bannerAd

    override val bidding: PAGClientBidding?
        get() = bannerAd

    override fun getCreativeId(): String? {
        // Reads the tag_id entry of the ad's extra info. The result is null when no ad is stored
        // or the entry is not a String.
        return bannerAd?.mediaExtraInfo?.get("tag_id") as? String
    }

    override fun getSdkVersion(): String = PAGSdk.getSDKVersion()

    override fun releaseAd(target: Any?) {
        super.releaseAd(target)
        // After the base release, only PAGBannerAd targets get the SDK destroy call.
        if (target is PAGBannerAd) {
            target.destroy()
        }
    }

    override fun destroy() {
        super.destroy()
        // The ad is passed to destroyAd before the field is cleared. Clearing makes getView and
        // the bidding properties return null afterwards.
        destroyAd(bannerAd)
        bannerAd = null
    }
}
