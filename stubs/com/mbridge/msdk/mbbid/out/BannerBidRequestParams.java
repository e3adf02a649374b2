// Stand-in for the Mintegral SDK: the parameters of a banner bid.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {

    final String unitId;
    final String floor;

    public BannerBidRequestParams(String placementId, String unitId, String floor, int width, int height) {
        this.unitId = unitId;
        this.floor = floor;
    }
}
