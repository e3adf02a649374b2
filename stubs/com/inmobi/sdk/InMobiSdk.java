// Stand-in for the InMobi SDK entry: its version, and an init that succeeds on the main looper.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class InMobiSdk {
    public static String getVersion() {
        return "stand-in";
    }

    /** An empty account id fails the init. */
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        Error error = accountId == null || accountId.isEmpty() ? new Error("Account id is empty") : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(error));
    }
}
