// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.impl;

public class pb0 {
    public static void b(pb0 target, af1 first, ve1 second) {}
}
