// Stand-in for the Pangle SDK: what its loaded ads share. Loads answer on the main looper; an
// empty slot id fails with no fill (20001). The extra info holds "tag_id" (the slot id) and
// "price": the slot id read as a number / 1000 ("2500" -> 2.5), 0 when it is not a number.
// Win and loss notices are recorded in stubs.StubCalls as "PAG.win"/"PAG.loss" with the slot id.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import stubs.StubCalls;

public abstract class PAGBaseAd implements PangleAd, PAGClientBidding {
    public static final int NO_FILL = 20001;
    /** Set by PAGSdk.init: the context of banner views. */
    public static Context context;
    protected final String slotId;

    protected PAGBaseAd(String slotId) {
        this.slotId = slotId;
    }

    protected static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("tag_id", slotId);
        double price;
        try {
            price = Double.parseDouble(slotId) / 1000.0;
        } catch (NumberFormatException e) {
            price = 0.0;
        }
        info.put("price", price);
        return info;
    }

    @Override
    public void win(Double price) {
        StubCalls.record("PAG.win", slotId, price);
    }

    @Override
    public void loss(Double price, String reason, String winner) {
        StubCalls.record("PAG.loss", slotId, price, reason, winner);
    }
}
