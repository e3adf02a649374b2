package app.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.ads.AdLoadCallback2;
import app.ads.AdSlotInfo;
import app.requests.AdRequestManager;

/** Loads the GMA rewarded ad of a SCAR slot; the handler hears the result, then the load callback. */
public final class RewardedAdLoader {
    public final AdSlotInfo slotInfo;
    public final AdRequestManager requestFactory;
    public final Listener listener = new Listener();
    /** The loaded ad, for the show. */
    public RewardedAd ad;
    private final Context context;
    private final ScarRewardedAdHandler handler;

    public RewardedAdLoader(Context context, AdRequestManager requestFactory, AdSlotInfo slotInfo,
                            d<j_2> errorHandler, ScarRewardedAdHandler handler) {
        this.context = context;
        this.requestFactory = requestFactory;
        this.slotInfo = slotInfo;
        this.handler = handler;
    }

    public void loadAd(AdRequest request) {
        RewardedAd.load(context, slotInfo.adUnitId, request, listener);
    }

    public final class Listener extends RewardedAdLoadCallback {
        public AdLoadCallback2 loadCallback;

        @Override
        public void onAdLoaded(RewardedAd loaded) {
            ad = loaded;
            handler.onAdLoaded();
            if (loadCallback != null) loadCallback.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            handler.onAdFailedToLoad(error.getCode(), error.getMessage());
        }
    }
}
