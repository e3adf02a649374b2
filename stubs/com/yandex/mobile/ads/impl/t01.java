// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only what DispatchTask names.
package com.yandex.mobile.ads.impl;

import android.graphics.RectF;
import android.widget.ImageView;

public class t01 {
    public static void b(t01 target, RectF rect, ImageView view) {}
}
