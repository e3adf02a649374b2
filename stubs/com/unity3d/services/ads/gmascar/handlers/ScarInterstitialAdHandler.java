// Stand-in for the Unity Ads SDK: the host's interstitial load handler.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler extends ScarAdHandlerBase {
}
