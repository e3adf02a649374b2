package com.cleversolutions.adapters.mintegral

import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.mediation.MediationBanner
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import biderrors.BidErrorMapper

internal class MintegralBannerAd(
    private val mbIds: MBridgeIds,
    private val bannerSize: BannerSize
) : MediationBanner(), BannerAdListener {

    private var bannerView: MBBannerView? = null

    override fun getSdkVersion(): String = "MAL_16.4.61"

    override fun getCreativeId(): String? = bannerView?.requestId

    override fun loadAd() {
        val activity = getActivity()
        val view = MBBannerView(activity)
        // The view starts hidden (GONE) after creation.
        view.visibility = View.GONE
        view.init(bannerSize, mbIds.placementId, mbIds.unitId)
        view.setRefreshTime(0)
        view.setAllowShowCloseBtn(false)
        view.setBannerAdListener(this)
        // Banner size is scaled by screen density; for example, 320x50 at density 2.0 gives
        // 640x100 px.
        val density = activity.resources.displayMetrics.density
        view.layoutParams = ViewGroup.LayoutParams(
            (bannerSize.width * density).toInt(),
            (bannerSize.height * density).toInt()
        )
        // Stored before loadFromBid so that getCreativeId() and getView() see this view while the load is running.
        bannerView = view
        view.loadFromBid(mbIds.bidToken)
    }

    override fun load() {
        requestMainThread()
    }

    override fun getView(): View? = bannerView

    override fun destroy() {
        super.destroy()
        // The view is handed to destroyAd() before the reference is dropped; reversing these two lines
        // would pass null.
        destroyAd(bannerView)
        bannerView = null
    }

    override fun releaseAd(renderView: Any?) {
        super.releaseAd(renderView)
        // Only MBBannerView instances are released here; any other render view is left to
        // super.releaseAd().
        if (renderView is MBBannerView) {
            renderView.release()
        }
    }

    override fun onLoadSuccessed(id: MBridgeIds?) {
        onAdLoaded()
    }

    override fun onLoadFailed(id: MBridgeIds?, message: String?) {
        val error = BidErrorMapper.toError(message)
        onAdFailedToLoad(error.code, error.message, -1f)
    }

    override fun onLogImpression(id: MBridgeIds?) {
    }

    override fun onClick(id: MBridgeIds?) {
        onAdClicked()
    }

    override fun onLeaveApp(id: MBridgeIds?) {
    }

    override fun showFullScreen(id: MBridgeIds?) {
        // expanded is true only while the banner's full-screen content is open; closeFullScreen sets it
        // back to false.
        expanded.set(true)
    }

    override fun closeFullScreen(id: MBridgeIds?) {
        expanded.set(false)
    }

    override fun onCloseBanner(id: MBridgeIds?) {
    }
}
