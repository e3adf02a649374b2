// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequest;

public class RewardedAd {
    public static void b(RewardedAd ad, AdRequest request) {}
}
