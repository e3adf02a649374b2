/*
 * Sets up a mediation manager in test ad mode with one demo AdMob network passed as mediation
 * extras. Once initialization succeeds, it loads an interstitial and shows it the first time an
 * interstitial load is reported. Initialization, load and show events all go to the log under TAG,
 * and the companion Robolectric test reads the outcome from there. The completion lambda and the
 * load callback share the manager field and the showing flag.
 */
package com.cleversolutions.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cleversolutions.ads.Ad;
import com.cleversolutions.ads.AdEventListener;
import com.cleversolutions.ads.AdLoadCallback;
import com.cleversolutions.ads.AdManager;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.android.CAS;

/**
 * The host app's part: build a manager in test ad mode, log what its initialization reports, then
 * load an interstitial, show it and log its callbacks.
 */
public class ExampleActivity extends Activity {
    /**
     * Public so the test can filter the captured log by this tag; the test waits for a "Closed"
     * entry or any error-level entry under it.
     */
    public static final String TAG = "CASExample";

    // The app's demo network: an AdMob interstitial ad unit
    static final String DEMO_NETWORKS = "{\"networks\":[{\"net\":\"AdMob\",\"label\":\"\","
            + "\"settings\":\"{\\\"inter_AdUnit\\\":\\\"ca-app-pub-1/2500\\\"}\",\"lvl\":0}]}";

    /**
     * Assigned only when initialize(this) returns; the completion lambda and the load callback
     * both read it from this field.
     */
    AdManager manager;
    private boolean showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = CAS.buildManager()
                .withManagerId("demo")
                .withTestAdMode(true)
                .withMediationExtras("testMediationData", DEMO_NETWORKS)
                .withCompletionListener(config -> {
                    if (config.getError() == null) {
                        Log.i(TAG, "Initialized manager " + config.getManager().getManagerId());
                        // The load callback is registered before the load starts, so the
                        // interstitial's result reaches it.
                        manager.addAdLoadCallback(loadCallback);
                        manager.loadInterstitial();
                    } else {
                        Log.e(TAG, "Initialization failed: " + config.getError());
                    }
                })
                .initialize(this);
    }

    private final AdLoadCallback loadCallback = new AdLoadCallback() {
        @Override
        public void onAdLoaded(AdType type) {
            Log.i(TAG, type + " loaded");
            // Only the interstitial is shown, once; the other types' loads are only logged
            if (type != AdType.Interstitial || showing) return;
            // Set and unregistered before showing, so a later load report neither shows again nor
            // reaches this callback.
            showing = true;
            manager.removeAdLoadCallback(this);
            manager.showInterstitial(ExampleActivity.this, showCallback);
        }

        @Override
        public void onAdFailedToLoad(AdType type, String error) {
            Log.e(TAG, type + " failed to load: " + error);
        }
    };

    private final AdEventListener showCallback = new AdEventListener() {
        @Override
        public void onShown(Ad ad) {
            Log.i(TAG, "Shown " + ad.getNetwork());
        }

        @Override
        public void onImpression(Ad ad) {
            Log.i(TAG, "Impression " + ad.getNetwork() + " revenue " + ad.getRevenue());
        }

        @Override
        public void onShowFailed(String message) {
            Log.e(TAG, "Show failed: " + message);
        }

        @Override
        public void onClicked() {
            Log.i(TAG, "Clicked");
        }

        @Override
        public void onComplete() {
            Log.i(TAG, "Complete");
        }

        @Override
        public void onClosed() {
            Log.i(TAG, "Closed");
        }
    };
}
