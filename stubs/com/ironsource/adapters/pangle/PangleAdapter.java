// Stand-in for the Pangle SDK as the IronSource Pangle adapter uses it: only what the Switch runnables and CallbackTask name.
package com.ironsource.adapters.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

public class PangleAdapter {
    public static void b(PAGInterstitialAd ad, Activity activity) {}

    public static void e(PAGRewardedAd ad, Activity activity) {}

    public static void f(android.content.Context context, com.bytedance.sdk.openadsdk.api.init.PAGConfig config, PangleAdapter adapter) {}

    public static void g(String slotId, PAGBannerRequest request, a_2 listener) {}
}
