// Stand-in for the AppLovin MAX SDK banner view: a non-empty ad unit id fills on the main looper,
// an empty one gets no fill (204); the loaded ad's revenue is paid once the view is attached to a window.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.impl.sdk.StubRequest;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, MaxAdFormat format, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Ignored in this stub; the SDK keeps the key and value for the view's ad requests.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void stopAutoRefresh() {
    }

    public void loadAd() {
        StubRequest.post(() -> {
            ad = StubRequest.maxAd(adUnitId);
            if (ad == null) listener.onAdLoadFailed(adUnitId, StubRequest.noFill());
            else listener.onAdLoaded(ad);
        });
    }

    public void destroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null && revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }
}
