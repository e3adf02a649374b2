// Stand-in for the Pangle SDK: init answers on the main looper; an empty app id fails.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.openadsdk.api.PAGBaseAd;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * A fixed string, not the running SDK's version.
     */
    public static String getSDKVersion() {
        return "5.1.0.6";
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGBaseAd.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.appId == null || config.appId.isEmpty()) callback.fail(4000, "App id is empty");
            else callback.success();
        });
    }
}
