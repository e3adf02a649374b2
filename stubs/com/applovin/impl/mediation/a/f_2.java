// Stand-in for AppLovin SDK internals: the loaded MAX ad of an ad unit, reporting the network
// "AppLovin" and exact revenue.
package com.applovin.impl.mediation.a;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;

public class f_2 implements MaxAd {
    private final String adUnitId;
    private final double revenue;

    public f_2(String adUnitId, double revenue) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    /** The mediated network's creative key; none here. */
    public String ab() {
        return null;
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public String getRevenuePrecision() {
        return "exact";
    }

    @Override
    public String getCreativeId() {
        return "max-" + adUnitId;
    }
}
