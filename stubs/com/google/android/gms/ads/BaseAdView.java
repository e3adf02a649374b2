// Stand-in for the Google Mobile Ads SDK: a banner view. A non-empty ad unit id fills and an
// empty one fails with no fill, on the main looper; a filled banner reports its value in micros
// (the number after the last '/' of the ad unit id) once it is on screen. A test clicks through click().
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId = "";
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    protected BaseAdView(Context context) {
        super(context);
    }

    /**
     * Size is dropped in this stub; the real view keeps it.
     */
    public void setAdSize(AdSize size) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        String unit = adUnitId;
        FullScreenAd.MAIN.post(() -> {
            if (unit.isEmpty()) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
                return;
            }
            responseInfo = new ResponseInfo(unit);
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) paid();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        paid();
    }

    private void paid() {
        long value = responseInfo == null ? 0 : FullScreenAd.valueMicros(responseInfo.getResponseId());
        if (onPaidEventListener != null && value > 0) onPaidEventListener.onPaidEvent(new AdValue(3, value));
    }

    /** Test call: the user clicks the banner. */
    public void click() {
        if (adListener != null) adListener.onAdClicked();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
