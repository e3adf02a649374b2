// Stand-in for the AppLovin MAX SDK ad.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdWaterfallInfo getWaterfall();

    String getNetworkName();

    double getRevenue();

    String getRevenuePrecision();

    String getCreativeId();
}
