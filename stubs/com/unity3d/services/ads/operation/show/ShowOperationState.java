// Stand-in for the Unity Ads SDK internals: only the members the Switch runnables and CallbackTask call.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState result) {}

    public static void b(ShowOperationState state, String message) {}
}
