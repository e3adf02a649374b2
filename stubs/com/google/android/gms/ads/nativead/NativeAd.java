// Stand-in for the Google Mobile Ads SDK: a native ad whose headline is its ad unit id, with a body,
// a call to action and a 4.3 star rating; it has no icon and no media. Shown in a native ad view,
// it pays the number after the last `/` of its ad unit id in micros.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private OnPaidEventListener onPaidEventListener;

    public NativeAd(String adUnitId, ResponseInfo responseInfo) {
        this.adUnitId = adUnitId;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return adUnitId;
    }

    public String getBody() {
        return "Body";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getAdvertiser() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return 4.3;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    void paid() {
        long value = FullScreenAd.valueMicros(adUnitId);
        if (onPaidEventListener != null && value > 0) onPaidEventListener.onPaidEvent(new AdValue(3, value));
    }

    /**
     * Does nothing here; the SDK's destroy releases the ad's resources.
     */
    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
