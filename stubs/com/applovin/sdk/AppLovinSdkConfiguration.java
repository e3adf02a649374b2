// Stand-in for the AppLovin SDK configuration passed to the init listener (no members used).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
