// Stand-in for the InMobi SDK: what a fetched or loaded ad reports.
package com.inmobi.ads;

import org.json.JSONObject;

/**
 * getBidInfo builds a fixed object here, with the source name InMobi and the bid, rather than
 * reading it from a response.
 */
public class AdMetaInfo {
    private final String creativeId;
    private final double bid;

    AdMetaInfo(String creativeId, double bid) {
        this.creativeId = creativeId;
        this.bid = bid;
    }

    public String getCreativeID() {
        return creativeId;
    }

    public double getBid() {
        return bid;
    }

    public JSONObject getBidInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("adSourceName", "InMobi");
            info.put("bid", bid);
        } catch (org.json.JSONException ignored) {
        }
        return info;
    }
}
