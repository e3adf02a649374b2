// Stand-in for the Yandex Mobile Ads SDK: a banner view. A non-empty ad unit id fills, an empty one
// fails with no fill, on the main looper; a loaded banner reports its impression when attached.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

public class BannerAdView extends FrameLayout {

    private String adUnitId = "";
    private BannerAdEventListener listener;
    private boolean loaded;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored in this stub; the real view sizes its banner from it.
     */
    public void setAdSize(AdSize size) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.MAIN.post(() -> {
            if (listener == null) return;
            loaded = !adUnitId.isEmpty();
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL, "No ads available"));
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onImpression(ImpressionData.forAdUnit(adUnitId));
    }

    /** Test call: the user clicks the banner. */
    public void click() {
        listener.onAdClicked();
    }

    public void destroy() {
        listener = null;
    }
}
