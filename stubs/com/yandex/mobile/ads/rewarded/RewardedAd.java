// Stand-in for the Yandex Mobile Ads SDK: a rewarded ad. A non-empty ad unit id fills, an empty one
// fails with no fill, on the main looper. show(): shown, impression, reward, then dismissed. b(ad,
// request) is the obfuscated load that the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequest;

public class RewardedAd {
    public static void b(RewardedAd ad, AdRequest request) {}

    private String adUnitId = "";
    private RewardedAdEventListener listener;
    private boolean loaded;

    public RewardedAd(android.content.Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored; only the ad unit id decides fill.
     */
    public void loadAd(AdRequest request) {
        com.yandex.mobile.ads.common.MobileAds.MAIN.post(() -> {
            if (listener == null) return;
            loaded = !adUnitId.isEmpty();
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new com.yandex.mobile.ads.common.AdRequestError(
                    com.yandex.mobile.ads.common.AdRequestError.Code.NO_FILL, "No ads available"));
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdShown();
        listener.onImpression(com.yandex.mobile.ads.common.ImpressionData.forAdUnit(adUnitId));
        listener.onRewarded(new Reward() {
        });
        com.yandex.mobile.ads.common.MobileAds.MAIN.post(() -> {
            if (listener != null) listener.onAdDismissed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
