package com.cleversolutions.ads.mediation;

import android.app.Application;
import android.util.Log;

import com.cleversolutions.ads.BannerSize2;
import com.cleversolutions.ads.bidding.BidRequest;
import com.cleversolutions.basement.Basement;
import com.cleversolutions.internal.mediation.PrintLogKt;
import com.cleversolutions.internal.services.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import errors.UnsupportedAdTypeError;
import kotlin.reflect.KClass;

/**
 * The adapter of one network: initializes its SDK and creates its ads.
 * State codes: 0 initialized, 1 not initialized, 2 initializing, 3 initialization failed, 5 disabled.
 */
public abstract class MediationNetwork {

    public final String net;
    /** Floor per ad type: banner, interstitial, rewarded. */
    public final float[] adTypeECPM = new float[3];
    /** Initialize once the settings are applied instead of on the first request. */
    public boolean isEarlyInit;
    public String errorMessage;
    /** Ad unit ids of bids to hand to the SDK at initialization. */
    public final List<String> pendingBids = new ArrayList<>();
    private String appID = "";
    /**
     * Volatile so getState sees the latest code from any thread. Changes take the waiting lock,
     * except in validateBeforeInit.
     */
    private volatile int state = 1;
    /**
     * Listeners waiting while the state is 1 or 2; also the lock for state changes.
     */
    private final ArrayList<NetworkInitListener> waiting = new ArrayList<>();

    public MediationNetwork(String net) {
        this.net = net;
    }

    public int getState() {
        return state;
    }

    public boolean isInitialized() {
        return state == 0;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAdapterVersion() {
        return "";
    }

    /** A class of the network SDK; throws when the SDK is missing. */
    public KClass<?> getNetworkClass() {
        // The default returns null and never throws, so validateBeforeInit keeps the network
        // enabled.
        return null;
    }

    public String getRequiredVersion() {
        return "";
    }

    public String getVersionAndVerify() {
        return getAdapterVersion();
    }

    public ContextService getContextService() {
        return ServiceLocator.INSTANCE.getContextService();
    }

    public MediationPrivacy getPrivacySettings() {
        return ServiceLocator.INSTANCE.getPrivacySettings();
    }

    public String getUserID() {
        return ServiceLocator.INSTANCE.getUserId();
    }

    /** Disables the network when its SDK is missing. */
    public void validateBeforeInit() {
        try {
            getNetworkClass();
        } catch (Throwable t) {
            // Code 5 keeps initialize() from starting, since it only starts from state 1.
            state = 5;
            errorMessage = "SDK not found: " + t;
            warning(errorMessage);
        }
    }

    /** The listener is told on the worker once the network is initialized or has failed. */
    public void initialize(NetworkInitListener listener) {
        synchronized (waiting) {
            // Not finished yet: queue the listener, once only, so a repeated listener is told
            // once.
            if (state == 1 || state == 2) {
                if (!waiting.contains(listener)) waiting.add(listener);
            } else {
                // Already finished or disabled: answer at once, still on the worker.
                Basement.postWorker(() -> listener.onNetworkInitialized(this));
            }
        }
        // Starts the initialization only if it has not started; otherwise does nothing.
        initialize();
    }

    /** Starts the initialization once; initMain() runs on the main thread. */
    public void initialize() {
        synchronized (waiting) {
            // Only the first call made in state 1 moves to 2 and posts initMain.
            if (state != 1) return;
            state = 2;
        }
        Basement.postMain(() -> {
            try {
                initMain();
            } catch (Throwable t) {
                // A throwing initMain counts as a failure, so the waiting listeners are still
                // told.
                onInitialized(false, t.toString());
            }
        });
    }

    /** Initializes the SDK; it must end with onInitialized. */
    public void initMain() {
        onInitialized(true, "");
    }

    public void onInitialized(boolean success, String error) {
        ArrayList<NetworkInitListener> done;
        synchronized (waiting) {
            // Leaving 1 for good means later listeners are answered at once.
            state = success ? 0 : 3;
            errorMessage = success ? null : error;
            // Copy and clear under the lock, then notify outside it, so listeners may call back
            // into this network.
            done = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (!success) warning("Initialization failed: " + error);
        else if (ServiceLocator.INSTANCE.isDebug()) PrintLogKt.printLog(net, "Initialized", Log.DEBUG);
        for (NetworkInitListener listener : done) {
            Basement.postWorker(() -> listener.onNetworkInitialized(this));
        }
    }

    /** Reads the settings of an entry of this network. */
    public void prepareSettings(MediationRequestData data) {
    }

    public void onInitSecondProcess(Application application) {
    }

    public void onDebugModeChanged(boolean enabled) {
    }

    public void onMuteAdSoundsChanged(boolean muted) {
    }

    public MediationBanner initBanner(MediationRequestData request, BannerSize2 bannerSize) {
        throw new UnsupportedAdTypeError(0);
    }

    public MediationAd initInterstitial(MediationRequestData data) {
        throw new UnsupportedAdTypeError(0);
    }

    public MediationAd initRewarded(MediationRequestData data) {
        throw new UnsupportedAdTypeError(0);
    }

    /** A bid request for the ad type flag (1, 2, 4), or null without bidding. */
    public BidRequest initBidding(int type, MediationRequestData data, BannerSize2 size) {
        return null;
    }

    public void warning(String message) {
        PrintLogKt.printLog(net, message, Log.WARN);
    }
}
