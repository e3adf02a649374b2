// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only what DispatchTask names.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class ze0 {
    public static void c(Context context, f90 config, a_2 listener) {}

    public static class a_2 {
    }
}
