// Stand-in for the Unity Ads SDK: the host's interstitial load handler; it records each call in stubs.StubCalls.
package com.unity3d.services.ads.gmascar.handlers;

import stubs.StubCalls;

public class ScarInterstitialAdHandler {
    public void onAdLoaded() {
        StubCalls.record("ScarInterstitialAdHandler.onAdLoaded");
    }

    public void onAdFailedToLoad(int code, String message) {
        StubCalls.record("ScarInterstitialAdHandler.onAdFailedToLoad", code, message);
    }
}
