package com.cleversolutions.adapters.mintegral

import android.view.View
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.nativead.NativeAdView2
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import biderrors.BidErrorMapper

internal class MintegralNativeAd(
    private val mbIds: MBridgeIds
) : MediationBanner(), NativeListener.NativeAdListener, OnMBMediaViewListener {

    private var campaign: Campaign? = null
    private var nativeView: NativeAdView2? = null
    private var nativeHandler: MBBidNativeHandler? = null

    init {
        // onLoggingImpression reports the bid price after the show: that report is the impression.
        skipImpression = true
    }

    override fun getSdkVersion(): String = "MAL_16.4.61"

    override fun getCreativeId(): String? = campaign?.id

    override fun getView(): View? = nativeView

    override fun loadAd() {
        val handler = MBBidNativeHandler(
            MBBidNativeHandler.getNativeProperties(
                mbIds.placementId,
                mbIds.unitId
            ).also {
                // Requests a single ad; onAdLoaded only uses the first entry.
                it["ad_num"] = 1
                // The same size.height > 120 test is passed to MintegralNativeAssets as videoEnabled, so
                // both must change together.
                it["videoSupport"] = size.height > 120
            }, getActivity().applicationContext
        )
        handler.setAdListener(this)
        handler.bidLoad(mbIds.bidToken)
        nativeHandler = handler
    }

    override fun load() {
        requestMainThread()
    }

    override fun destroy() {
        super.destroy()
        // nativeHandler is nulled first, so a repeated destroy() skips this block. The view is
        // unregistered with the current campaign before bidRelease().
        nativeHandler?.also {
            nativeHandler = null
            it.setAdListener(null)
            nativeView?.also { view ->
                it.unregisterView(view, view.clickableViews, campaign)
            }
            it.bidRelease()
        }
        // These are cleared even when no handler existed.
        nativeView = null
        campaign = null
    }

    override fun onAdFramesLoaded(list: List<Frame>?) {
    }

    override fun onAdLoaded(ads: List<Campaign>?, type: Int) {
        // A null or empty list fails with no fill (3) and leaves campaign unset.
        if (ads.isNullOrEmpty()) {
            onAdFailedToLoad(3, "No fill", -1f)
            return
        }
        val context = getActivity()
        // Extra campaigns are ignored. The first is kept for getCreativeId() and for unregisterView in destroy().
        val campaign = ads[0].also { this.campaign = it }
        log(
            "Additional Native info: " +
                    "\n drawable=${campaign.bigDrawable != null}" +
                    "\n url=${campaign.imageUrl}" +
                    "\n ratingNumber=${campaign.numberRating}"
        )
        val data = MintegralNativeAssets(
            campaign, context,
            size.height > 120, this
        )
        val nativeView = NativeAdView2(context)
        nativeView.populate(data, size)
        // Clicks are tracked on nativeView.clickableViews, the same list that destroy() passes to
        // unregisterView.
        nativeHandler?.registerView(null, nativeView.clickableViews, campaign)
        // Assigned before onAdLoaded() so that getView() returns the view.
        this.nativeView = nativeView
        onAdLoaded()
    }

    override fun onAdLoadError(message: String?) {
        val error = BidErrorMapper.toError(message)
        onAdFailedToLoad(error.code, error.message, -1f)
    }

    override fun onAdClick(campaign: Campaign?) {
        onAdClicked()
    }

    override fun onStartRedirection(campaign: Campaign?, url: String?) {
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String?) {
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {
        // Nothing to do
    }

    override fun onVideoAdClicked(campaign: Campaign?) {
        onAdClicked()
    }

    override fun onVideoStart() {
    }

    override fun onEnterFullscreen() {
    }

    override fun onExitFullscreen() {
    }

    override fun onLoggingImpression(adSourceType: Int) {
        // price is divided by 1000; for example, 2500 gives 2.5.
        reportRevenue(price / 1000.0, 1)
    }
}
