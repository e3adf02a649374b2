// Stand-in for the Google Mobile Ads SDK: the container that registers a native ad's views; the ad
// pays once the view is attached to a window.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * setNativeAd only stores the ad here, while the SDK registers it with the assigned views for
 * impression and click tracking. The ad reports its paid value on every attach, so re-attaching
 * pays again.
 */
public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, advertiserView, storeView, priceView, starRatingView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getStoreView() { return storeView; }
    public void setStoreView(View view) { storeView = view; }
    public View getPriceView() { return priceView; }
    public void setPriceView(View view) { priceView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) nativeAd.paid();
    }
}
