// Stand-in for the AppLovin SDK video listener (only passed as null).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
