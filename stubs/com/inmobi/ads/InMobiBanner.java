// Stand-in for the InMobi SDK banner: fills a placement id above 0 on the main looper, else no fill.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Auto refresh, animation and extras are ignored here. Load and preload draw no ad and only report
 * success for a placement id above 0, else no fill. A listener cleared by destroy hears nothing.
 */
public class InMobiBanner extends RelativeLayout {
    public enum AnimationType {
        ANIMATION_OFF
    }

    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setAnimationType(AnimationType type) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    public void load(Context context) {
        StubRequest.post(() -> {
            if (listener == null) return;
            if (StubRequest.fills(placementId)) listener.onAdLoadSucceeded(this, StubRequest.info(placementId));
            else listener.onAdLoadFailed(this, StubRequest.noFill());
        });
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                StubRequest.post(() -> {
                    if (listener == null) return;
                    if (StubRequest.fills(placementId)) listener.onAdFetchSuccessful(InMobiBanner.this, StubRequest.info(placementId));
                    else listener.onAdFetchFailed(InMobiBanner.this, StubRequest.noFill());
                });
            }

            @Override
            public void load() {
                InMobiBanner.this.load(getContext());
            }
        };
    }

    public void destroy() {
        listener = null;
    }

    /** Test call: the user clicks the banner. */
    public void click() {
        if (listener != null) listener.onAdClicked(this, new HashMap<>());
    }
}
