// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.impl;

public class xa0 {
    public static class a_2 {
        public static void d(a_2 target, xa0 first, ma0 second) {}
    }
}
