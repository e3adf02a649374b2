// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only what DispatchTask names.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.yandex.mobile.ads.common.InitializationListener;

public class ld0 {
    public static void a(ld0 target, Context context, InitializationListener listener) {}
}
