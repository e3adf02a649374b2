// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.impl;

public class rd1 {
    public static class a_2 {
        public static void g(a_2 target, vd1 value) {}

        public static void b(a_2 target, qu first, zl second) {}
    }
}
