/*
 * Plugs the AppLovin SDK into the mediation layer. prepareSettings collects MAX ad unit ids from
 * each entry into pendingBids before initMain runs. initMain reads that list to choose MAX mode,
 * applies privacy, logging, user and targeting data, and then starts the SDK with this object as
 * the listener, while onSdkInitialized reports success back to the base class. The sdk field is
 * assigned only inside initMain, so the mute, debug and ad factory methods throw if they run
 * before it. Classic zone ads are built here directly, while MAX ads come through AppLovinBidAgent
 * from initBidding.
 */
package com.cleversolutions.adapters

import android.content.ActivityNotFoundException
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinGender
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.cleversolutions.adapters.applovin.AppLovinBannerAd
import com.cleversolutions.adapters.applovin.AppLovinBidAgent
import com.cleversolutions.adapters.applovin.AppLovinInterstitialAd2
import com.cleversolutions.adapters.applovin.AppLovinRewardedAd
import com.cleversolutions.adapters.applovin.getInternalProperties
import com.cleversolutions.adapters.applovin.getInternalProperty
import com.cleversolutions.adapters.applovin.mraProperty
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.services.ServiceLocator
import java.util.Calendar
import kotlin.reflect.KClass

internal open class AppLovinAdapter(net: String = "AppLovin") : MediationNetwork(net), AppLovinSdk.SdkInitializationListener {

    lateinit var sdk: AppLovinSdk

    override fun getAdapterVersion(): String = "11.10.1.0"

    override fun getNetworkClass(): KClass<out Any> = AppLovinFullscreenActivity::class

    override fun getRequiredVersion(): String = "11.10.1"

    override fun getVersionAndVerify(): String = AppLovinSdk.VERSION

    /** The entry's MAX ad unit ids switch the SDK to MAX mode at init. */
    override fun prepareSettings(data: MediationRequestData) {
        val settings = data.parseSettings()
        for (key in arrayOf("banner", "inter", "reward")) {
            val adUnitId = settings.optString(key + "_AdUnit")
            // Duplicates are skipped and empty values add nothing: banner_AdUnit "a1" with
            // inter_AdUnit "" adds only "a1", and a second entry with "a1" adds nothing more.
            if (adUnitId.isNotEmpty() && adUnitId !in pendingBids) pendingBids += adUnitId
        }
    }

    override fun initMain() {
        // An app ID that is not exactly 86 characters long is swapped for one of two fixed keys,
        // picked by whether the loading mode (CAS.settings.loadingMode, unset = 2) is 2.
        if (appID.length != 86) {
            appID = if (CAS.settings.loadingMode.let { if (it < 0) 2 else it } == 2) {
                "APPLOVIN_SDK_KEY_PLACEHOLDER_A"
            } else {
                "APPLOVIN_SDK_KEY_PLACEHOLDER_B"
            }
        }
        val bids = pendingBids
        // Any collected ad unit switches to MAX mode, which needs a foreground activity; with
        // none, initialization fails with ActivityNotFoundException. Without MAX, the application
        // context is enough.
        val isMAX = bids.isNotEmpty()
        val context = if (isMAX) contextService.getTopActivity()
            ?: throw ActivityNotFoundException() else contextService.getContext()
        // Init privacy flags
        privacySettings.getGdprConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setHasUserConsent(it, context)
        }
        privacySettings.getCcpaConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setDoNotSell(it, context)
        }
        privacySettings.getCoppaConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(it, context)
        }
        // Prepare settings
        val appLovinSettings = AppLovinSdkSettings(context)
        appLovinSettings.isMuted = false
        if (ServiceLocator.isDebug) {
            appLovinSettings.setVerboseLogging(true)
        }
        if (isMAX) {
            // Hands the collected MAX ad units to the SDK's own initialization.
            appLovinSettings.setInitializationAdUnitIds(bids)
        }

        appLovinSettings.isCreativeDebuggerEnabled = false
        // Init SDK
        sdk = AppLovinSdk.getInstance(appID, appLovinSettings, context)
        // Setup properties
        sdk.mediationProvider = if (isMAX) "max" else "cas"
        if (userID.isNotEmpty()) sdk.userIdentifier = userID
        // Adjust internal SDK properties
        try {
            val properties = getInternalProperties()
            if (properties != null) {
                mraProperty = getInternalProperty("mra", properties)
                getInternalProperty<Boolean>("auto_init_mediation_debugger", properties)
                        ?.let { sdk.coreSdk.O().a(it, false) }
            }
        } catch (e: Throwable) {
            warning(e.toString())
        }

        val data = sdk.targetingData
        // Gender 1 maps to male and 2 to female; any other value leaves the SDK gender unset.
        if (CAS.targetingOptions.gender == 1) {
            data.gender = AppLovinGender.MALE
        } else if (CAS.targetingOptions.gender == 2) {
            data.gender = AppLovinGender.FEMALE
        }
        // Only a positive age is used, and it is turned into a birth year: age 30 gives the
        // current year minus 30.
        CAS.targetingOptions.age.takeIf { it > 0 }?.run {
            try {
                data.yearOfBirth = Calendar.getInstance()[Calendar.YEAR] - this
            } catch (e: Throwable) {
                warning(e.toString())
            }
        }

        // Called after every setting above is applied; the result comes back through
        // onSdkInitialized.
        sdk.initializeSdk(this)
    }

    /**
     * Both toggles write to the settings of the SDK built in initMain.
     */
    override fun onDebugModeChanged(enabled: Boolean) {
        sdk.settings.setVerboseLogging(enabled)
    }

    override fun onMuteAdSoundsChanged(muted: Boolean) {
        sdk.settings.isMuted = muted
    }

    /**
     * Reports success with an empty message, whatever the configuration holds.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        onInitialized(true, "")
    }

    // Settings of an entry: classic zone ids "banner"/"inter"/"reward" (empty: the SDK's default
    // zone), MAX ad unit ids "banner_AdUnit"/"inter_AdUnit"/"reward_AdUnit" (bidding).
    override fun initBanner(request: MediationRequestData, bannerSize: BannerSize2): MediationBanner =
        AppLovinBannerAd(request.parseSettings().optString("banner"), sdk)

    override fun initInterstitial(data: MediationRequestData): MediationAd =
        AppLovinInterstitialAd2(data.parseSettings().optString("inter"), sdk)

    override fun initRewarded(data: MediationRequestData): MediationAd =
        AppLovinRewardedAd(data.parseSettings().optString("reward"), sdk)

    /** A MAX bid when the entry names a MAX ad unit for the type, else none. */
    override fun initBidding(type: Int, data: MediationRequestData, size: BannerSize2?): BidRequest? {
        // The key comes from settingsKey(type) plus "_AdUnit"; an empty id returns null, so this
        // entry offers no bid for that type.
        val adUnitId = data.parseSettings().optString(settingsKey(type) + "_AdUnit")
        return if (adUnitId.isEmpty()) null else AppLovinBidAgent(type, data, adUnitId, this)
    }
}
