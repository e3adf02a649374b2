// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequest;

public class g_2 {
    public static void a(g_2 target, AdRequest request) {}
}
