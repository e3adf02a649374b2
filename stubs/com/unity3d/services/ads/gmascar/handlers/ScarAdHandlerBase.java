// Stand-in for the Unity Ads SDK: the host's load handler of a SCAR ad; it records each call in
// stubs.StubCalls under "<handler class>.<method>".
package com.unity3d.services.ads.gmascar.handlers;

import stubs.StubCalls;

public class ScarAdHandlerBase {
    public void onAdLoaded() {
        StubCalls.record(getClass().getSimpleName() + ".onAdLoaded");
    }

    public void onAdFailedToLoad(int code, String message) {
        StubCalls.record(getClass().getSimpleName() + ".onAdFailedToLoad", code, message);
    }
}
