// Stand-in for the AppLovin SDK: the SDK instance; initialization always succeeds, on the main looper.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.sdk.StubRequest;
import com.applovin.impl.sdk.m;

public class AppLovinSdk {
    public static final String VERSION = "11.10.1";

    public final m coreSdk = new m();
    private final AppLovinSdkSettings settings;
    private final AppLovinTargetingData targetingData = new AppLovinTargetingData();
    private final AppLovinAdService adService = new AppLovinAdService();
    private String mediationProvider;
    private String userIdentifier;

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    /**
     * Each call makes a new instance in this stub and ignores the SDK key and context, unlike the
     * AppLovin SDK, which returns one shared instance for each key.
     */
    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk(settings);
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinTargetingData getTargetingData() {
        return targetingData;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        StubRequest.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        }));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
