// Stand-in for the Unity Ads SDK: the host's rewarded load handler; it records each call in stubs.StubCalls.
package com.unity3d.services.ads.gmascar.handlers;

import stubs.StubCalls;

public class ScarRewardedAdHandler {
    public void onAdLoaded() {
        StubCalls.record("ScarRewardedAdHandler.onAdLoaded");
    }

    public void onAdFailedToLoad(int code, String message) {
        StubCalls.record("ScarRewardedAdHandler.onAdFailedToLoad", code, message);
    }
}
