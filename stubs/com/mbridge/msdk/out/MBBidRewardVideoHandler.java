// Stand-in for the Mintegral SDK: a rewarded video loaded by bid token. A non-empty token fills,
// an empty one fails with no fill, on the main looper. showFromBid(): shown, completed, then closed
// as a complete view.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler {

    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        MBridgeSDK.MAIN.post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) {
                listener.onVideoLoadFail(ids, MBridgeSDK.NO_FILL);
                return;
            }
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        MBridgeSDK.MAIN.post(() -> {
            if (listener != null) listener.onAdClose(ids, new RewardInfo(true));
        });
    }

    public String getRequestId() {
        return "reward-" + ids.getUnitId();
    }
}
