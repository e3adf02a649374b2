// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.impl.n2_2;

public class t_2 {
    public static void c(t_2 target, NativeAd ad) {}

    public static void b(n2_2 target, t_2 loader) {}
}
