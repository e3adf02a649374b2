// Stand-in for the Pangle SDK as the IronSource Pangle adapter uses it: only what the Switch runnables and CallbackTask name.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialAd {
}
