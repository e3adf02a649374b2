// Stand-in for the Mintegral SDK: an interstitial loaded by bid token. A non-empty token fills, an
// empty one fails with no fill, on the main looper. showFromBid(): shown, then closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDK;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidNewInterstitialHandler {

    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        MBridgeSDK.MAIN.post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) {
                listener.onResourceLoadFail(ids, MBridgeSDK.NO_FILL);
                return;
            }
            listener.onLoadCampaignSuccess(ids);
            ready = true;
            listener.onResourceLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
        ready = false;
        listener.onAdShow(ids);
        MBridgeSDK.MAIN.post(() -> {
            if (listener != null) listener.onAdClose(ids, new RewardInfo(false));
        });
    }

    public String getRequestId() {
        return "inter-" + ids.getUnitId();
    }
}
