// Stand-in for the Unity Ads SDK internals: only the members the Switch runnables and CallbackTask call.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager, String token) {}
}
