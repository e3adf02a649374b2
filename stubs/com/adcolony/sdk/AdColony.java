// Stand-in for the AdColony SDK entry: configure, bid signals and the version.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    /** An empty app id leaves the SDK unconfigured and returns false. */
    public static boolean configure(Context context, String appId) {
        a_2.context = context.getApplicationContext();
        a_2.appId = appId;
        l0_2.c = !appId.isEmpty();
        return l0_2.c;
    }

    /** Configured: the signals (made from the app id) on the main looper; else a failure. */
    public static void collectSignals(AdColonySignalsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l0_2.c) listener.onSuccess("signals-" + a_2.appId);
            else listener.onFailure();
        });
    }

    public static String getSDKVersion() {
        // Fixed here; AdColony returns its version.
        return "stand-in";
    }
}
