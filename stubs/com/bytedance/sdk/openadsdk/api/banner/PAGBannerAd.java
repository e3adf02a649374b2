// Stand-in for the Pangle SDK: a banner (see PAGBaseAd for loads and prices); its view is a
// FrameLayout of the request's size. click() is the test's click.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public class PAGBannerAd extends PAGBaseAd {
    private final View view;
    private PAGBannerAdInteractionListener listener;

    PAGBannerAd(String slotId, PAGBannerRequest request) {
        super(slotId);
        view = new FrameLayout(context);
        view.setMinimumWidth(request.size.width);
        view.setMinimumHeight(request.size.height);
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        post(() -> {
            if (slotId.isEmpty()) listener.onError(NO_FILL, "No fill");
            else listener.onAdLoaded(new PAGBannerAd(slotId, request));
        });
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }

    public void click() {
        if (listener != null) listener.onAdClicked();
    }
}
