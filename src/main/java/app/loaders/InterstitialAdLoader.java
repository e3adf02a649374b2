/*
 * Loads a Google Mobile Ads interstitial for the slot's ad unit with a request the caller has
 * built. It routes the SDK's two outcomes into the base loader: a loaded ad goes to onLoaded,
 * which stores it and tells the handler and any load callback. A failure goes to onFailed, which
 * passes the error's code and message to the handler.
 */
package app.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.ads.AdSlotInfo;
import app.requests.AdRequestManager;

public final class InterstitialAdLoader extends ScarAdLoader<InterstitialAd> {
    public InterstitialAdLoader(Context context, AdRequestManager requestFactory, AdSlotInfo slotInfo,
                                d<j_2> errorHandler, ScarInterstitialAdHandler handler) {
        super(context, requestFactory, slotInfo, handler);
    }

    @Override
    public void loadAd(AdRequest request) {
        InterstitialAd.load(context, slotInfo.adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                onLoaded(loaded);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onFailed(error);
            }
        });
    }
}
