/*
 * Interstitial ad contract with load, show and dismiss, plus destroy inherited from Destroyable.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.q4_2;
import com.my.target.r4_2;

public interface InterstitialAd2 extends Destroyable {
    void load(@NonNull q4_2.a_2 listener, @NonNull r4_2.a_2 config, @NonNull Context context);
    void show();
    void dismiss();

    /**
     * Each callback receives the InterstitialAd2 it concerns, so one listener can serve several
     * ads; onNoAd also carries a non-null reason string.
     */
    interface InterstitialAdListener {
        void onLoad(@NonNull InterstitialAd2 interstitialAd);
        void onNoAd(@NonNull String reason, @NonNull InterstitialAd2 interstitialAd);
        void onVideoCompleted(@NonNull InterstitialAd2 interstitialAd);
        void onDismiss(@NonNull InterstitialAd2 interstitialAd);
        void onDisplay(@NonNull InterstitialAd2 interstitialAd);
        void onClick(@NonNull InterstitialAd2 interstitialAd);
    }
}
