// Stand-in for the Pangle SDK: the Pangle agents load and show it (see PAGBaseAd); show: showed, then dismissed.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public class PAGInterstitialAd extends PAGBaseAd {
    private PAGInterstitialAdInteractionListener listener;

    PAGInterstitialAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        post(() -> {
            if (slotId.isEmpty()) listener.onError(NO_FILL, "No fill");
            else listener.onAdLoaded(new PAGInterstitialAd(slotId));
        });
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing shown; the real SDK dismisses on user close.
     */
    public void show(Activity activity) {
        listener.onAdShowed();
        listener.onAdDismissed();
    }
}
