// Stand-in for the AppLovin SDK ad.
package com.applovin.sdk;

public interface AppLovinAd {
    long getAdIdNumber();
}
