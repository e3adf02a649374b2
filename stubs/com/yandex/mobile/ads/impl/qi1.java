// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only what the merged callbacks name.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.yandex.mobile.ads.common.BidderTokenLoadListener;

public class qi1 {
    public static void a(qi1 target, Context context, BidderTokenLoadListener listener) {}
}
