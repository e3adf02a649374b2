/*
 * Loads and shows an IronSource interstitial through the static IronSource API. Before each load
 * it registers this object as the level-play interstitial listener, and before each show it
 * registers it as an impression-data listener.
 */
package com.cleversolutions.adapters.ironsource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;

public final class InterstitialAd2 extends IronSourceBaseAd {
    @Override
    public final void load() {
        // Drops the ad info kept from an earlier load before a new request starts.
        adInfo = null;
        // The listener is set before loading so that the load callbacks reach this object.
        IronSource.setLevelPlayInterstitialListener(this);
        IronSource.loadInterstitial();
    }

    @Override
    public final void show() {
        // The ad is shown only when IronSource reports an interstitial as ready; otherwise the
        // code falls through to report a show failure.
        if (IronSource.isInterstitialReady()) {
            Context context = getContext();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            // IronSource shows the ad on the activity it currently tracks
            if (activity != null) {
                ContextProvider.getInstance().updateActivity(activity);
            }
            IronSource.addImpressionDataListener(this);
            IronSource.showInterstitial();
            return;
        }
        onShowFailed("Ad not ready");
    }
}
