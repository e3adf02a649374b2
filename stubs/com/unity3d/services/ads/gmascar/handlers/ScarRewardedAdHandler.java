// Stand-in for the Unity Ads SDK: the host's rewarded load handler.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler extends ScarAdHandlerBase {
}
