// Stand-in for the Mintegral SDK: a banner view. A non-empty bid token fills, an empty one fails
// with no fill, on the main looper.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {

    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * Ignored: this stub never reloads; Mintegral refreshes the banner at this interval.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        MBridgeSDK.MAIN.post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) listener.onLoadFailed(ids, MBridgeSDK.NO_FILL);
            else listener.onLoadSuccessed(ids);
        });
    }

    public String getRequestId() {
        return "banner-" + ids.getUnitId();
    }

    /** Test call: the user clicks the banner. */
    public void click() {
        listener.onClick(ids);
    }

    public void release() {
        listener = null;
    }
}
