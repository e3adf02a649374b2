// Stand-in for the Mintegral SDK: initialization succeeds when app id and key are both given, on
// the main looper. Also the main-looper handler the other stand-ins answer on.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The message of a request that got no ad. */
    public static final String NO_FILL = "no ads available";

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        boolean ok = !config.get("appId").isEmpty() && !config.get("appKey").isEmpty();
        MAIN.post(() -> {
            if (ok) listener.onInitSuccess();
            else listener.onInitFail("app id or key is empty");
        });
    }
}
