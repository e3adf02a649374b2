// Stand-in for the AppLovin MAX SDK interstitial: a non-empty ad unit id fills on the main looper,
// an empty one gets no fill (204); show reports displayed, the revenue, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.sdk.StubRequest;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        StubRequest.post(() -> {
            ad = StubRequest.maxAd(adUnitId);
            if (ad == null) listener.onAdLoadFailed(adUnitId, StubRequest.noFill());
            else listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        StubRequest.post(() -> {
            listener.onAdDisplayed(shown);
            revenueListener.onAdRevenuePaid(shown);
            listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        ad = null;
    }
}
