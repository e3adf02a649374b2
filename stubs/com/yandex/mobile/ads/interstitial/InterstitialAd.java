// Stand-in for the Yandex Mobile Ads SDK: an interstitial. A non-empty ad unit id fills, an empty
// one fails with no fill, on the main looper. show(): shown, impression, then dismissed.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

public class InterstitialAd {

    private String adUnitId = "";
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored; only the ad unit id decides fill.
     */
    public void loadAd(AdRequest request) {
        MobileAds.MAIN.post(() -> {
            if (listener == null) return;
            loaded = !adUnitId.isEmpty();
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL, "No ads available"));
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdShown();
        listener.onImpression(ImpressionData.forAdUnit(adUnitId));
        MobileAds.MAIN.post(() -> {
            if (listener != null) listener.onAdDismissed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
