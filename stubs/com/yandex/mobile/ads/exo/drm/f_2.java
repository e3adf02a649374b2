// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.exo.drm;

public class f_2 {
    public static class a_2 {
        public static void e(a_2 dispatcher, f_2 listener) {}

        public static void f(a_2 dispatcher, f_2 listener) {}

        public static void c(a_2 dispatcher, f_2 listener, Exception error) {}
    }
}
