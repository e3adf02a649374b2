// Stand-in for the AppLovin SDK rewarded ad: a zone id fills on the main looper, none
// gets no fill (204); show reports displayed, a verified reward, then hidden.
package com.applovin.adview;

import android.content.Context;

import com.applovin.impl.sdk.StubRequest;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        // The empty zone id here makes preload always report no fill, while the real SDK loads
        // from its default zone.
        return new AppLovinIncentivizedInterstitial("");
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(AppLovinAdLoadListener listener) {
        StubRequest.post(() -> {
            if (zoneId.isEmpty()) {
                listener.failedToReceiveAd(StubRequest.NO_FILL);
            } else {
                ad = StubRequest.ad(zoneId);
                listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        StubRequest.post(() -> {
            displayListener.adDisplayed(shown);
            // Always a verified reward here; the real SDK can instead report a rejected,
            // over-quota or failed validation.
            rewardListener.userRewardVerified(shown, new HashMap<>());
            displayListener.adHidden(shown);
        });
    }
}
