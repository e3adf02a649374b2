// Stand-in for the Mintegral SDK: native ads loaded by bid token. A non-empty token fills one
// campaign, an empty one fails with no fill, on the main looper. A registered view logs the
// impression once it is attached to a window; a click on a registered view is an ad click.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBBidNativeHandler {

    private final String unitId;
    private NativeListener.NativeAdListener listener;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        unitId = String.valueOf(properties.get("unit_id"));
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void bidLoad(String token) {
        MBridgeSDK.MAIN.post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) listener.onAdLoadError(MBridgeSDK.NO_FILL);
            else listener.onAdLoaded(Collections.singletonList(new Campaign(unitId)), 0);
        });
    }

    public void registerView(View view, List<View> clickViews, Campaign campaign) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> {
                if (listener != null) listener.onAdClick(campaign);
            });
        }
        if (clickViews.isEmpty()) return;
        clickViews.get(0).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onLoggingImpression(0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void unregisterView(View view, List<View> clickViews, Campaign campaign) {
        for (View v : clickViews) v.setOnClickListener(null);
    }

    public void bidRelease() {
        listener = null;
    }
}
