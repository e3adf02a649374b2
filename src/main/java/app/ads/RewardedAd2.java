/*
 * Rewarded ad contract with the same load, show and dismiss shape as InterstitialAd2, plus destroy
 * from Destroyable.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.q4_2;
import com.my.target.w4_2;

import reward.Reward;

public interface RewardedAd2 extends Destroyable {
    void load(@NonNull q4_2.a_2 listener, @NonNull w4_2.a_2 config, @NonNull Context context);
    void show();
    void dismiss();


    /**
     * Has the same events as the interstitial listener, except that onVideoCompleted is replaced
     * by onReward, which delivers a non-null Reward.
     */
    interface RewardedAdListener {
        void onLoad(@NonNull RewardedAd2 rewardedAd);
        void onNoAd(@NonNull String reason, @NonNull RewardedAd2 rewardedAd);
        void onReward(@NonNull Reward reward, @NonNull RewardedAd2 rewardedAd);
        void onDismiss(@NonNull RewardedAd2 rewardedAd);
        void onDisplay(@NonNull RewardedAd2 rewardedAd);
        void onClick(@NonNull RewardedAd2 rewardedAd);
    }
}
