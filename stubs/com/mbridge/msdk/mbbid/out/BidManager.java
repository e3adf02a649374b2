// Stand-in for the Mintegral SDK: a bid, answered on the main looper. An empty unit id gets no
// fill; a numeric unit id bids that number / 1000 (CPM, "2500" -> 2.5), and a bid under the floor
// given is no fill; any other unit id answers with an empty price.
package com.mbridge.msdk.mbbid.out;

import com.mbridge.msdk.out.MBridgeSDK;

public class BidManager {

    private final String unitId;
    private final String floor;
    private BidListennning listener;

    public BidManager(BannerBidRequestParams params) {
        this(null, params.unitId, params.floor);
    }

    public BidManager(String placementId, String unitId, String floor) {
        this.unitId = unitId;
        this.floor = floor;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        MBridgeSDK.MAIN.post(() -> {
            if (unitId.isEmpty()) {
                listener.onFailed(MBridgeSDK.NO_FILL);
                return;
            }
            String price = "";
            try {
                double cpm = Double.parseDouble(unitId) / 1000.0;
                if (floor != null && cpm < Double.parseDouble(floor)) {
                    listener.onFailed(MBridgeSDK.NO_FILL);
                    return;
                }
                price = String.valueOf(cpm);
            } catch (NumberFormatException ignored) {
            }
            listener.onSuccessed(new BidResponsed(price, "token-" + unitId));
        });
    }
}
