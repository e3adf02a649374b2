// Stand-in for the AppLovin MAX SDK mediated network.
package com.applovin.mediation;

public interface MaxMediatedNetworkInfo {
    String getName();
}
