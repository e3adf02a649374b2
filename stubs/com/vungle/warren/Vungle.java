// Stand-in for the Vungle SDK. Callbacks come on the main looper. init: an empty app id fails.
// The bid token of a placement is "bidtoken-<placement id>" ("" for an empty id). Ads load by
// placement id and markup (the won bid's adm): an empty one fails with no serve (code 1, no
// fill). A loaded ad plays once: creative id, start, rewarded (only placements whose id starts
// with "reward"), end.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.vungle.warren.error.VungleException;
import java.util.HashSet;
import java.util.Set;

public class Vungle {
    static Context context;
    /** "placement id/markup" of the loaded ads. */
    static final Set<String> loaded = new HashSet<>();

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** Answers the load on the main looper; an empty placement or markup is no fill. */
    static void load(String placementId, String markup, LoadAdCallback callback) {
        post(() -> {
            if (placementId.isEmpty() || markup.isEmpty()) {
                callback.onError(placementId, new VungleException(1));
            } else {
                loaded.add(placementId + "/" + markup);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context.getApplicationContext();
        post(() -> {
            if (appId.isEmpty()) callback.onError(new VungleException(6));
            else callback.onSuccess();
        });
    }

    public static String getAvailableBidTokens(Context context, String placementId, int size) {
        return placementId.isEmpty() ? "" : "bidtoken-" + placementId;
    }

    public static boolean canPlayAd(String placementId, String markup) {
        return loaded.contains(placementId + "/" + markup);
    }

    public static void loadAd(String placementId, String markup, AdConfig config, LoadAdCallback callback) {
        load(placementId, markup, callback);
    }

    /**
     * Plays even unloaded ads and calls back at once on the caller's thread; the SDK posts
     * callbacks and reports an error.
     */
    public static void playAd(String placementId, String markup, AdConfig config, PlayAdCallback callback) {
        loaded.remove(placementId + "/" + markup);
        callback.creativeId("creative-" + placementId);
        callback.onAdStart(placementId);
        if (placementId.startsWith("reward")) callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId);
    }
}
