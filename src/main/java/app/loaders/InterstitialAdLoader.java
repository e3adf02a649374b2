package app.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.ads.AdLoadCallback2;
import app.ads.AdSlotInfo;
import app.requests.AdRequestManager;

/** Loads the GMA interstitial of a SCAR slot; the handler hears the result, then the load callback. */
public final class InterstitialAdLoader {
    public final AdSlotInfo slotInfo;
    public final AdRequestManager requestFactory;
    public final Listener listener = new Listener();
    /** The loaded ad, for the show. */
    public InterstitialAd ad;
    private final Context context;
    private final ScarInterstitialAdHandler handler;

    public InterstitialAdLoader(Context context, AdRequestManager requestFactory, AdSlotInfo slotInfo,
                                d<j_2> errorHandler, ScarInterstitialAdHandler handler) {
        this.context = context;
        this.requestFactory = requestFactory;
        this.slotInfo = slotInfo;
        this.handler = handler;
    }

    public void loadAd(AdRequest request) {
        InterstitialAd.load(context, slotInfo.adUnitId, request, listener);
    }

    public final class Listener extends InterstitialAdLoadCallback {
        public AdLoadCallback2 loadCallback;

        @Override
        public void onAdLoaded(InterstitialAd loaded) {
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
