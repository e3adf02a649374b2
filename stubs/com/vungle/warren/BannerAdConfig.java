// Stand-in for the Vungle SDK: a banner's settings.
package com.vungle.warren;

public class BannerAdConfig extends AdConfig {
    public final AdSize size;

    public BannerAdConfig(AdSize size) {
        this.size = size;
    }
}
