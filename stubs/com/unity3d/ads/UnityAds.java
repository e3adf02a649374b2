// Stand-in for the Unity Ads SDK: the members the Switch runnables, CallbackTask and the Unity adapter call.
// Init, load and show of full-screen ads: a non-empty game/placement id succeeds on the main looper,
// an empty one fails (no fill for a load); a show starts, then completes (COMPLETED rewards).
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsShowCompletionState {
        COMPLETED, SKIPPED
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT
    }

    public enum UnityAdsShowError {
        INTERNAL_ERROR, TIMEOUT
    }

    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public static String getVersion() {
        return "4.6.1";
    }

    /**
     * testMode is ignored here; the real SDK serves test ads when it is true.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        post(() -> {
            if (gameId.isEmpty()) listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty");
            else listener.onInitializationComplete();
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            if (placementId.isEmpty()) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            else listener.onUnityAdsAdLoaded(placementId);
        });
    }

    /**
     * Never fails here, even unloaded; the real SDK reports a show failure.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
