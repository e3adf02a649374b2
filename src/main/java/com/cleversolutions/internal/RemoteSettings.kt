package com.cleversolutions.internal

import com.cleversolutions.internal.mediation.NetworkConfig

/**
 * Mediation settings of one manager, parsed by Gson from the settings server, the cache file or
 * res/raw/cas_settings. JSON keys equal the field names; absent keys keep these defaults.
 */
internal class RemoteSettings {
    /** True while the settings are fresh enough to skip the server load. Not part of the JSON. */
    @Transient
    var fromCache = false

    /**
     * Empty when the JSON lists no networks.
     */
    var networks: Array<NetworkConfig> = emptyArray()
    // Floors per network index, one array per ad type
    var bannerEcpm = FloatArray(0)
    var interstitialEcpm = FloatArray(0)
    var rewardedEcpm = FloatArray(0)
    // Without it no network is used
    var sortByPrice = true
    var endlessPsv = 0
    var waterfall: String? = null

    /**
     * App ids stay null unless the JSON gives them.
     */
    var adMobAppId: String? = null
    var appLovinAppId: String? = null

    // Seconds; -1 keeps the local value
    var bannerInterval = -1
    /**
     * Same rule as bannerInterval: seconds, and -1 keeps the local value.
     */
    var interstitialInterval = -1

    var networkOperator: String? = null
    /**
     * Null when the server leaves it out.
     */
    var ipAddress: String? = null
    var countryIso3: String? = null
    var countryCode: String? = null
    var appName: String? = null

    /** "force", "none", "gdpr" or "ccpa". */
    var privacyMode: String? = null
    // Bits: 1 COPPA set, 2 COPPA applies, 4 GDPR set, 8 GDPR consent
    var consentFlags = 0
    // 1 shows the consent dialog automatically
    var consentFlowMode = 0

    var analyticsState = 4
    // Percent 0..100; -1 keeps the local sample rate
    var sampleRate = -1
    var impressionDepth = 0
    /**
     * 0 when the JSON gives no version.
     */
    var settingsVersion = 0
}
