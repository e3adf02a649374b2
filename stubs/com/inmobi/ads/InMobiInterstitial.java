// Stand-in for the InMobi SDK full-screen ad: fills a placement id above 0 on the main looper, else
// no fill; show reports displayed, rewards unlocked (the request does not say which placements
// reward), then dismissed.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Extras are ignored here. show reports displayed, an empty rewards unlock and dismissed in one
 * main-looper task, even for a non-rewarded placement, while the SDK displays a real screen in
 * between.
 */
public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    public void load() {
        StubRequest.post(() -> {
            ready = StubRequest.fills(placementId);
            if (ready) listener.onAdLoadSucceeded(this, StubRequest.info(placementId));
            else listener.onAdLoadFailed(this, StubRequest.noFill());
        });
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                StubRequest.post(() -> {
                    if (StubRequest.fills(placementId)) listener.onAdFetchSuccessful(InMobiInterstitial.this, StubRequest.info(placementId));
                    else listener.onAdFetchFailed(InMobiInterstitial.this, StubRequest.noFill());
                });
            }

            @Override
            public void load() {
                InMobiInterstitial.this.load();
            }
        };
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        StubRequest.post(() -> {
            listener.onAdDisplayed(this, StubRequest.info(placementId));
            listener.onRewardsUnlocked(this, new HashMap<>());
            listener.onAdDismissed(this);
        });
    }

}
