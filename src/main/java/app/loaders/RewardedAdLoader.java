/*
 * Rewarded counterpart of the interstitial loader: it asks Google Mobile Ads for a rewarded ad on
 * the slot's ad unit with the given request and hands the result to the base loader. There a
 * loaded ad is stored for the show and reported to the rewarded handler and any load callback,
 * while a failure reaches only the handler.
 */
package app.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.ads.AdSlotInfo;
import app.requests.AdRequestManager;

public final class RewardedAdLoader extends ScarAdLoader<RewardedAd> {
    public RewardedAdLoader(Context context, AdRequestManager requestFactory, AdSlotInfo slotInfo,
                            d<j_2> errorHandler, ScarRewardedAdHandler handler) {
        super(context, requestFactory, slotInfo, handler);
    }

    @Override
    public void loadAd(AdRequest request) {
        RewardedAd.load(context, slotInfo.adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                onLoaded(loaded);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onFailed(error);
            }
        });
    }
}
