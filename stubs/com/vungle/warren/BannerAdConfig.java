// Stand-in for the Vungle SDK: a banner's settings.
package com.vungle.warren;

public class BannerAdConfig extends AdConfig {
    public BannerAdConfig(AdSize size) {
    }
}
