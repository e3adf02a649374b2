// Stand-in for the Yandex Mobile Ads SDK: initialization (always completes, on the main looper).
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String getLibraryVersion() {
        return "5.10.0";
    }

    /**
     * Context is ignored; completion is only posted, with no SDK setup.
     */
    public static void initialize(Context context, InitializationListener listener) {
        MAIN.post(listener::onInitializationCompleted);
    }
}
