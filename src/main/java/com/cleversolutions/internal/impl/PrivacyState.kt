package com.cleversolutions.internal.impl

import android.location.Location
import com.cleversolutions.ads.ConsentInfo

/**
 * Defaults of -1 and null leave each setting unset until it is assigned.
 * The ads settings (CAS.settings): ageLimit is the banner refresh interval, coppaStatus the
 * interstitial interval (seconds), tcfVersion the loading mode (5 = manual), ccpaConsent allows an
 * interstitial in place of a rewarded ad, gdprConsent the saved "collect analytics" flag.
 */
class PrivacyState : ConsentInfo {

    @JvmField
    var ageLimit = -1

    @JvmField
    var coppaStatus = -1

    @JvmField
    var gdprConsent: Boolean? = null

    @JvmField
    var ccpaConsent: Boolean? = null

    @JvmField
    var tcfVersion = -1

    @JvmField
    val consentPurposes = HashSet<Int>()

    /** Android IDs of the devices that get test ads. */
    @JvmField
    var testDeviceIDs: Set<String> = emptySet()

    /** Targeting: age in years, 0 unset. */
    @JvmField
    var age = 0

    /** Targeting: 0 unset, 1 male, 2 female. */
    @JvmField
    var gender = 0

    @JvmField
    var location: Location? = null

    /** The interval between interstitial impressions in seconds: [coppaStatus]. */
    var interstitialInterval: Int
        get() = coppaStatus
        set(value) { coppaStatus = value }

    /** The banner refresh interval in seconds: [ageLimit]. */
    var bannerRefreshInterval: Int
        get() = ageLimit
        set(value) { ageLimit = value }

    /** The refresh interval of the banner agents: [ageLimit]. */
    var agentBannerRefreshInterval: Int
        get() = ageLimit
        set(value) { ageLimit = value }

    /** The loading mode (5 = manual): [tcfVersion]. */
    var loadingMode: Int
        get() = tcfVersion
        set(value) { tcfVersion = value }

    /** The bidding worker's state, the loading mode: [tcfVersion]. */
    var hbWorkerState: Int
        get() = tcfVersion
        set(value) { tcfVersion = value }

    /** Allows an interstitial in place of a rewarded ad: [ccpaConsent]. */
    var interstitialRedirectEnabled: Boolean?
        get() = ccpaConsent
        set(value) { ccpaConsent = value }
}
