// Stand-in for the IronSource SDK entry point: init, demand-only instances and LevelPlay ads.
// A non-empty instance id (demand-only) or app key given to init (LevelPlay) fills on the main
// looper; an empty one fails with no fill. A show reports opened, then closed; a rewarded show
// also rewards. A LevelPlay ad's revenue is the numeric app key in micros (none for another key);
// its show, or a loaded banner's first show in a window, tells the impression listeners.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * All state is static and shared: init's key decides every LevelPlay fill and revenue, and the
 * ready set links each load to the later availability check and show. Callbacks are posted to the
 * main looper rather than run inside the call. Unlike the SDK, which asks ad networks for demand,
 * fill here depends only on whether the id or key is empty.
 */
public class IronSource {
    private static String appKey = "";
    private static Activity resumed;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;
    private static LevelPlayInterstitialListener levelPlayInterstitial;
    private static LevelPlayRewardedVideoManualListener levelPlayRewarded;
    /** Loaded ads: "inter:"/"reward:" + instance id, "inter"/"reward" for LevelPlay. */
    private static final Set<String> ready = new HashSet<>();
    private static final Set<ImpressionDataListener> impressionListeners = new LinkedHashSet<>();

    public static void init(Context context, String key, InitializationListener listener) {
        appKey = key;
        post(listener::onInitializationComplete);
    }

    public static void onResume(Activity activity) {
        resumed = activity;
    }

    public static void onPause(Activity activity) {
        resumed = null;
    }

    /** Test call: the activity the SDK was last told is resumed, null after a pause. */
    public static Activity getResumedActivity() {
        return resumed;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }

    /** Every impression listener hears the auction and revenue of a shown LevelPlay ad. */
    static void impression(AdInfo info) {
        ImpressionData data = new ImpressionData(info.getAuctionId(), info.getRevenue(), "BID");
        for (ImpressionDataListener listener : new ArrayList<>(impressionListeners)) listener.onImpressionSuccess(data);
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return ready.contains("inter:" + instanceId);
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        post(() -> {
            if (instanceId.isEmpty()) {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, noFill());
            } else {
                ready.add("inter:" + instanceId);
                interstitialListener.onInterstitialAdReady(instanceId);
            }
        });
    }

    /**
     * No failure is ever reported: the show opens even with nothing loaded, where the SDK calls
     * onInterstitialAdShowFailed.
     */
    public static void showISDemandOnlyInterstitial(String instanceId) {
        ready.remove("inter:" + instanceId);
        post(() -> {
            interstitialListener.onInterstitialAdOpened(instanceId);
            interstitialListener.onInterstitialAdClosed(instanceId);
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return ready.contains("reward:" + instanceId);
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        post(() -> {
            if (instanceId.isEmpty()) {
                rewardedListener.onRewardedVideoAdLoadFailed(instanceId, noFill());
            } else {
                ready.add("reward:" + instanceId);
                rewardedListener.onRewardedVideoAdLoadSuccess(instanceId);
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        ready.remove("reward:" + instanceId);
        post(() -> {
            rewardedListener.onRewardedVideoAdOpened(instanceId);
            rewardedListener.onRewardedVideoAdRewarded(instanceId);
            rewardedListener.onRewardedVideoAdClosed(instanceId);
        });
    }

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout banner, String instanceId) {
        post(() -> {
            if (instanceId.isEmpty()) banner.getBannerDemandOnlyListener().onBannerAdLoadFailed(instanceId, noFill());
            else banner.getBannerDemandOnlyListener().onBannerAdLoaded(instanceId);
        });
    }

    /**
     * Empty here, so the layout stays as it is; the SDK's call destroys that instance's banner.
     */
    public static void destroyISDemandOnlyBanner(String instanceId) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        levelPlayInterstitial = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            if (appKey.isEmpty()) {
                levelPlayInterstitial.onAdLoadFailed(noFill());
            } else {
                ready.add("inter");
                levelPlayInterstitial.onAdReady(levelPlayInfo());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return ready.contains("inter");
    }

    public static void showInterstitial() {
        ready.remove("inter");
        AdInfo info = levelPlayInfo();
        post(() -> {
            levelPlayInterstitial.onAdOpened(info);
            impression(info);
            levelPlayInterstitial.onAdClosed(info);
        });
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        levelPlayRewarded = listener;
    }

    public static void loadRewardedVideo() {
        post(() -> {
            if (appKey.isEmpty()) {
                levelPlayRewarded.onAdLoadFailed(noFill());
            } else {
                ready.add("reward");
                levelPlayRewarded.onAdReady(levelPlayInfo());
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return ready.contains("reward");
    }

    public static void showRewardedVideo() {
        ready.remove("reward");
        AdInfo info = levelPlayInfo();
        post(() -> {
            levelPlayRewarded.onAdOpened(info);
            impression(info);
            // The placement is always null here, where the SDK passes one carrying the reward's
            // name and amount.
            levelPlayRewarded.onAdRewarded(null, info);
            levelPlayRewarded.onAdClosed(info);
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (appKey.isEmpty()) {
                banner.listener.onAdLoadFailed(noFill());
            } else {
                banner.loaded = levelPlayInfo();
                banner.listener.onAdLoaded(banner.loaded);
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }

    /** A numeric app key is the revenue of a LevelPlay ad in micros USD; any other key: unknown (encrypted). */
    private static AdInfo levelPlayInfo() {
        Double revenue;
        try {
            // A key of "2500" gives 2500 / 1e6 = 0.0025; the SDK takes revenue from the winning
            // bid instead.
            revenue = Double.parseDouble(appKey) / 1e6;
        } catch (NumberFormatException e) {
            revenue = null;
        }
        return new AdInfo(UUID.randomUUID().toString(), "ironSource", revenue, "encrypted");
    }

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
