// Stand-in for the Google Mobile Ads SDK: what the interstitial and rewarded stand-ins share (no SDK type).
// A non-empty ad unit id fills and an empty one fails with no fill (code 3), on the main looper.
// The number after the last '/' of the ad unit id is the impression value in micros.
// A show reports paid, impression (and the reward), then dismissed one second later;
// a test clicks through click() on the ad on screen.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    /** The ad on screen, for a test to click. */
    public static FullScreenAd onScreen;
    /** The request of the last load, for a test to read. */
    public static AdRequest lastRequest;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void deliver(T ad, AdLoadCallback<T> callback) {
        MAIN.post(() -> {
            if (ad.adUnitId.isEmpty()) callback.onAdFailedToLoad(new LoadAdError(3, "No fill"));
            else callback.onAdLoaded(ad);
        });
    }

    public static long valueMicros(String adUnitId) {
        try {
            return Long.parseLong(adUnitId.substring(adUnitId.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(adUnitId);
    }

    protected void present(Activity activity, OnUserEarnedRewardListener reward) {
        MAIN.post(() -> {
            onScreen = this;
            long value = valueMicros(adUnitId);
            if (onPaidEventListener != null && value > 0) onPaidEventListener.onPaidEvent(new AdValue(3, value));
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdImpression();
            if (reward != null) reward.onUserEarnedReward(new RewardItem() {
            });
            MAIN.postDelayed(() -> {
                if (onScreen == this) onScreen = null;
                if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
            }, 1000L);
        });
    }

    /** Test call: the user clicks the ad. */
    public void click() {
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdClicked();
    }
}
