// Stand-in for the Unity Ads SDK internals: only the members the Switch runnables and CallbackTask call.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsShowCompletionState {
    }
}
