// Stand-in for the Vungle SDK: a banner view. b(true) destroys it; c() renders it (start,
// viewed). click() is the test's click.
package com.vungle.warren;

import android.widget.RelativeLayout;

public class VungleBanner extends RelativeLayout {
    /** Destroyed, rendered-once flags and the presenter, as the SDK names them. */
    public boolean f;
    public boolean h;
    public Object k;
    public boolean destroyed;
    private final String placementId;
    private final PlayAdCallback callback;

    VungleBanner(String placementId, PlayAdCallback callback) {
        super(Vungle.context);
        this.placementId = placementId;
        this.callback = callback;
    }

    public void b(boolean destroy) {
        destroyed = destroy;
    }

    public void setAdVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void c() {
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
    }

    public void click() {
        callback.onAdClick(placementId);
    }
}
