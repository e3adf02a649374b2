// Stand-in for the Pangle SDK: the Pangle agents load and show it (see PAGBaseAd); show: showed, reward earned, then dismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public class PAGRewardedAd extends PAGBaseAd {
    private PAGRewardedAdInteractionListener listener;

    PAGRewardedAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        post(() -> {
            if (slotId.isEmpty()) listener.onError(NO_FILL, "No fill");
            else listener.onAdLoaded(new PAGRewardedAd(slotId));
        });
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing shown; the real SDK rewards and dismisses later.
     */
    public void show(Activity activity) {
        listener.onAdShowed();
        listener.onUserEarnedReward(new PAGRewardItem());
        listener.onAdDismissed();
    }
}
