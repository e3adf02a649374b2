// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.impl;

import android.widget.ImageView;

import kotlin.jvm.internal.Ref;

import stubs.StubCalls;

public class no {
    public static void f(Ref.ObjectRef<?> image, no loader, String url, ImageView view) {
        StubCalls.record("no.f", image, loader, url, view);
    }
}
