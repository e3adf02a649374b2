/*
 * Implements the ad manager: public calls become ManagerTask actions posted to the worker thread,
 * where run dispatches on the action code. The START action gathers user, preference and privacy
 * state, then takes settings from a cache file, a raw resource or an empty default. In test mode
 * it may replace them with demo data. It then either applies them through applyRemoteSettings or
 * hands off to SettingsLoader. applyRemoteSettings fills device info, CAS.settings, analytics and
 * privacy flags, then finishInitialization feeds per-network floors into the mediation registry,
 * rebuilds the banner, interstitial and rewarded requests on the final settings, and notifies
 * listeners through a Callable INIT_COMPLETE task.
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.security.NetworkSecurityPolicy
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdShowListener
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.InitializationError
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.getOrSetBoolean
import com.cleversolutions.ads.getPrefSuffix
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.ads.isExpired
import com.cleversolutions.ads.isInitFromPrefs
import com.cleversolutions.ads.logError
import com.cleversolutions.ads.saveAdsFlags
import com.cleversolutions.basement.Basement.executor
import com.cleversolutions.basement.Basement.callAndWait
import com.cleversolutions.basement.Basement.postMain
import com.cleversolutions.basement.Basement.postWorker
import com.cleversolutions.basement.Basement.postWorkerImmediate
import com.cleversolutions.basement.Basement.workerHandler
import com.cleversolutions.basement.LinkedRefList
import com.cleversolutions.internal.RemoteSettings
import com.cleversolutions.internal.SettingsLoader
import com.cleversolutions.internal.consent.ConsentDialog
import com.cleversolutions.internal.content.CasContent
import com.cleversolutions.internal.content.HiddenContent
import com.cleversolutions.internal.mediation.BannerUnit
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.services.AppSetIdListener
import com.cleversolutions.internal.services.ManagerRef
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.NetworkMonitor
import com.cleversolutions.internal.services.ServiceLocator
import com.cleversolutions.internal.services.ServiceLocator.analytics
import com.cleversolutions.internal.services.ServiceLocator.consentState
import com.cleversolutions.internal.services.ServiceLocator.contextService
import com.cleversolutions.internal.services.ServiceLocator.deviceInfo
import com.cleversolutions.internal.services.ServiceLocator.extras
import com.cleversolutions.internal.services.ServiceLocator.getDebugSetting
import com.cleversolutions.internal.services.ServiceLocator.impressionDepth
import com.cleversolutions.internal.services.ServiceLocator.impressionRevenue
import com.cleversolutions.internal.services.ServiceLocator.isDebug
import com.cleversolutions.internal.services.ServiceLocator.managerRef
import com.cleversolutions.internal.services.ServiceLocator.managers
import com.cleversolutions.internal.services.ServiceLocator.networkMonitor
import com.cleversolutions.internal.services.ServiceLocator.postIfNotReady
import com.cleversolutions.internal.services.ServiceLocator.privacySettings
import com.cleversolutions.internal.services.ServiceLocator.setContextService
import com.cleversolutions.internal.services.ServiceLocator.settingsVersion
import com.cleversolutions.internal.services.ServiceLocator.testDeviceMatched
import com.cleversolutions.internal.services.ServiceLocator.testMode
import com.cleversolutions.internal.services.ServiceLocator.userId
import com.google.android.gms.appset.AppSet
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.math.max
import parser.ParseFailure
import parser.SettingsParser

/**
 * Internal implementation for work [AdManager]
 */
internal class ManagerImpl(builder: MediationManagerBuilder) : AdManager {

    /**
     * Receives onCASInitialized from both ERROR_NETWORK and INIT_COMPLETE. Only INIT_COMPLETE
     * empties the list, so a listener that got the "No connection" error stays registered and is
     * called again on completion.
     */
    val initListeners = LinkedRefList<InitializationListener>()
    /**
     * Changed only from worker tasks, so edits and walks of the list happen on the same thread.
     */
    val adLoadCallbacks = LinkedRefList<AdLoadCallback>()
    val adReadyListeners = LinkedRefList<AdShowListener>()

    /**
     * Becomes true at the end of finishInitialization and never goes back to false. ASSIGN_BANNER
     * reads it to decide whether a new banner unit gets the real banner floors or an empty array.
     */
    var initialized = false
    override val managerId = builder.casId
    override var lastPageAd: LastPageAdContent? = null
    /**
     * Bit mask of enabled ad types, one bit per AdType.bitFlag(), with 1 for banner, 2 for
     * interstitial and 4 for rewarded as SETUP_PLACEMENT uses them. START overwrites it with the
     * saved preference value when one exists.
     */
    var enabledPlacements = builder.enabledAdTypes

    /**
     * Replaced wholesale by START, by applyRemoteSettings outside test mode, and only field by
     * field in test mode. Requests built before finishInitialization still hold the earlier object
     * until they are copied there.
     */
    var remoteSettings = RemoteSettings()
        private set

    /**
     * Starts with an empty floor array and the settings object that exists at construction.
     * finishInitialization swaps it for a copy carrying the final settings and interstitial
     * floors.
     */
    var interstitial =
        MediationRequest(AdType.Interstitial, remoteSettings, FloatArray(0), null).apply {
            manager = this@ManagerImpl
        }
    private var rewarded =
        MediationRequest(AdType.Rewarded, remoteSettings, FloatArray(0), null).apply {
            manager = this@ManagerImpl
        }
    /**
     * One BannerUnit per banner size. Views of the same size share a unit and wait in its queue.
     * The whole map is rebuilt with copies in finishInitialization.
     */
    private var bannerAds = HashMap<BannerSize2, BannerUnit>()

    /**
     * Construction only registers the manager and queues START. Every later public call is also
     * queued, so it runs after START on the worker.
     */
    init {
        val listener = builder.listener
        if (listener != null) {
            initListeners.push(listener)
        }

        // The most recently constructed manager becomes the global CAS.manager, replacing any
        // earlier one.
        CAS.manager = this

        // Held weakly, so this registry entry alone does not keep the manager alive. A second
        // manager with the same id replaces the entry.
        managers[managerId] = WeakReference(this)
        postWorker(ManagerTask(START, builder))
    }

    /**
     * Builds the error object handed to init listeners. A null message is what INIT_COMPLETE
     * passes on success, and "No connection" is what ERROR_NETWORK passes.
     */
    fun createError(message: String?) = InitializationError(message, this)

    override fun isRewardedReady(): Boolean {
        return rewarded.canShow()
    }

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        // The activity and callback travel as the task's data and extra. The show actions use
        // postWorkerImmediate, while loads and setup use postWorker.
        postWorkerImmediate(ManagerTask(SHOW_INTERSTITIAL, activity, callback))
    }

    /**
     * Kotlin's infix `and` binds tighter than `==`, so this tests (flag and mask) == flag. For
     * example, mask 5 (binary 101) and interstitial flag 2 gives 0, which is not 2, so the result
     * is false.
     */
    override fun isAdTypeEnabled(adType: AdType): Boolean {
        return adType.bitFlag() and enabledPlacements == adType.bitFlag()
    }

    override fun showRewarded(activity: Activity, callback: AdCallback?) {
        postWorkerImmediate(ManagerTask(SHOW_REWARDED, activity, callback))
    }

    override fun isInterstitialReady(): Boolean {
        // Both the global frequency cap and the request itself must allow a show.
        // SHOW_INTERSTITIAL checks the cap again when the show actually runs.
        return CasContent.FrequencyCap.canShow() && interstitial.canShow()
    }

    override fun setEnabled(adType: AdType, enabled: Boolean) {
        // The change is applied on the worker. Enabling also persists the mask and triggers
        // requests, as handled in SETUP_PLACEMENT.
        postWorker(ManagerTask(SETUP_PLACEMENT, adType, enabled))
    }

    override fun loadInterstitial() {
        postWorker(ManagerTask(LOAD_INTERSTITIAL))
    }

    override fun loadRewardedAd() {
        postWorker(ManagerTask(LOAD_REWARDED))
    }

    override fun enableAppReturnAds(callback: AdCallback) {
        // Creates the ManagerRef on the worker and replaces any manager ref already set, even one
        // owned by another manager.
        postWorker(ManagerTask(SET_MANAGER_REF, callback))
    }

    override fun disableAppReturnAds() {
        postWorker(ManagerTask(RELEASE_REF))
    }

    override fun skipNextAppReturnAds() {
        postWorker(ManagerTask(SKIP_REF_AD))
    }

    // The lists are walked on the worker, so they change there too.
    override fun addAdLoadCallback(callback: AdLoadCallback) {
        postWorker { adLoadCallbacks.push(callback) }
    }

    override fun removeAdLoadCallback(callback: AdLoadCallback) {
        postWorker { adLoadCallbacks.remove(callback) }
    }

    /**
     * A single queued action. action selects the branch, and data and extra carry untyped
     * arguments that each branch casts. It is posted as a Runnable for every action except
     * INIT_COMPLETE, which is handled only in call.
     */
    inner class ManagerTask(
        val action: Int,
        val data: Any? = null,
        val extra: Any? = null,
    ) : Runnable, Callable<Any?> {

        override fun run() {
            // Every branch runs on the worker thread. A wrong data or extra type for an action
            // makes the hard casts throw inside the task.
            when (action) {
                ASSIGN_BANNER -> {
                    // data is the view to fill and extra is optional content that was already
                    // shown. The safe cast lets extra be null or of another type.
                    val bannerView = data as BannerView
                    val shownContent = extra as? HiddenContent
                    var unit = bannerAds[bannerView.getSize()]
                    if (unit == null) {
                        // Before initialization, a new unit gets no floors. finishInitialization
                        // later copies it with the real bannerEcpm.
                        val ecpmFloor = if (initialized) {
                            remoteSettings.bannerEcpm
                        } else FloatArray(0)

                        unit =
                            BannerUnit(AdType.Banner, remoteSettings, ecpmFloor, bannerView.getSize())
                        unit.manager = this@ManagerImpl
                        // Runs only the first time a size is seen in this manager, because later
                        // views reuse the existing unit.
                        saveBannerSize(contextService.application.getPreferences(), bannerView.getSize())
                        bannerAds[bannerView.getSize()] = unit
                        unit.addToQueue(bannerView, shownContent)
                    } else {
                        unit.addToQueue(bannerView, shownContent)
                    }
                }
                CLEAR_QUEUE_FOR -> {
                    // Both arguments are banner sizes. data picks the unit whose queue is
                    // filtered, and a size absent from the map does nothing.
                    val banner = bannerAds[data as BannerSize2]
                    banner?.filterQueue(1, extra as BannerSize2)
                }
                START -> {
                    val builder = data as MediationManagerBuilder

                    // An empty builder user id keeps whatever userId already holds.
                    if (builder.userId.isNotEmpty()) {
                        userId = builder.userId
                    }
                    extras.putAll(builder.mediationExtras)
                    // A context service from the builder replaces the global one before
                    // contextService.application is read on the next line.
                    if (builder.contextService != null) {
                        setContextService(builder.contextService!!)
                    }
                    val app = contextService.application
                    // Preference reading and writing shares one try. A failure is logged and START
                    // continues with the in-memory values.
                    try {
                        val prefs = app.getPreferences()
                        val editor = prefs.edit()

                        impressionDepth =
                            prefs.getInt("prefs_impression_depth", impressionDepth)
                        impressionRevenue =
                            prefs.getLong("prefs_impression_revenue", impressionRevenue)
                        // Ad types enabled by setEnabled in an earlier session
                        enabledPlacements = prefs.getInt("pref_enabled_ad_types", enabledPlacements)

                        // The privacy state is saved through the same editor, so it is written by
                        // the single apply below.
                        privacySettings.savePrivacyState(editor, prefs)

                        editor.apply()
                    } catch (t: Throwable) {
                        t.logError("Edit CAS Prefs failed")
                    }
                    // The network monitor is created only once, for the first manager that finds
                    // no connectivity manager. A failure is logged and the old monitor stays.
                    if (networkMonitor.connectivityManager == null) {
                        try {
                            networkMonitor = NetworkMonitor(app, workerHandler)
                        } catch (t: Throwable) {
                            t.logError("NetworkStateManager")
                        }
                    }
                    // Load already included in SDK mediations
                    MediationRegistry.loadMediations()

                    // The consent flow options are copied only when the builder has one. Otherwise
                    // the consent state keeps its current values.
                    consentState.apply {
                        if (builder.consentFlow != null) {
                            privacyPolicyUrl = builder.consentFlow!!.privacyPolicyUrl
                            ServiceLocator.consentListener = builder.consentFlow!!.dismissListener
                            // ConsentFlow(false) keeps the automatic dialog from showing
                            if (!builder.consentFlow!!.isEnabled) shown = true
                        }
                    }

                    val context = contextService.application.applicationContext
                    // The suffix is appended to the cache file name, the expiry key and the raw
                    // resource name, so each manager reads its own copies.
                    val suffix = getPrefSuffix(this@ManagerImpl)

                    // Settings come from the first of three sources that works: the cache file,
                    // then res/raw/cas_settings plus suffix, then an empty RemoteSettings.
                    var cacheSettings: RemoteSettings? = null
                    try {
                        val file = File(context.cacheDir, "CAStata$suffix")
                        if (file.exists()) {
                            // The reader is closed by use even when parsing throws.
                            cacheSettings = FileInputStream(file).reader().use { reader ->
                                val parsed = try {
                                    SettingsParser().parse<RemoteSettings>(reader)
                                } catch (e: ParseFailure) {
                                    // The parser's wrapper is unwrapped so that logError receives
                                    // the underlying cause when there is one.
                                    throw e.cause ?: e
                                }
                                parsed?.also {
                                    // A cache older than the expiry check still supplies settings,
                                    // but with fromCache false, so the end of START runs
                                    // SettingsLoader instead of applying them directly.
                                    val isExpired = context.getPreferences()
                                        .isExpired("adsremotelasttime" + suffix, 10L)
                                    // Mark Settings from cache
                                    it.fromCache = !isExpired
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        t.logError("Read data from cache")
                        // Any failure in reading or parsing discards the cache entirely, so the
                        // raw resource is tried next.
                        cacheSettings = null
                    }
                    if (cacheSettings == null) {
                        try {
                            val rawId =
                                try {
                                    // Android returns 0 from getIdentifier when the resource does
                                    // not exist. A thrown error is mapped to 0 as well.
                                    context.resources.getIdentifier(
                                        "cas_settings$suffix",
                                        "raw",
                                        context.packageName
                                    )
                                } catch (t: Throwable) {
                                    t.logError("Get raw resources")
                                    0
                                }
                            // A missing resource is reported through NotFoundException, so it ends
                            // in a warning rather than an error log.
                            if (rawId == 0) throw Resources.NotFoundException()
                            val rawSettings =
                                context.resources.openRawResource(rawId).reader().use { reader ->
                                    try {
                                        SettingsParser().parse<RemoteSettings>(reader)
                                    } catch (e: ParseFailure) {
                                        throw e.cause ?: e
                                    }
                                } ?: throw Resources.NotFoundException()
                            // Default settings are never treated as fresh, so START always asks
                            // SettingsLoader for an update after using them.
                            rawSettings.fromCache = false

                            // Clear some values because this is default settings
                            rawSettings.networkOperator = null
                            rawSettings.ipAddress = null
                            rawSettings.countryIso3 = null
                            rawSettings.privacyMode = null
                            // The value 4 here matches the analytics state that
                            // applyRemoteSettings treats as replaceable.
                            rawSettings.analyticsState = 4
                            cacheSettings = rawSettings
                        } catch (ignore: Resources.NotFoundException) {
                            Log.w("CAS", "Settings res/raw/cas_settings$suffix.json not found!")
                        } catch (t: Throwable) {
                            t.logError("Failed to read res/raw/cas_settings$suffix.json")
                        }
                        if (cacheSettings == null) {
                            // With nothing usable, an empty settings object still lets
                            // initialization go ahead.
                            cacheSettings = RemoteSettings()
                        }
                    }

                    // A test mode already stored globally wins over the builder. Otherwise the
                    // builder's value is stored, and a device whose Android id is in
                    // CAS.settings.testDeviceIDs switches it on.
                    var isTestMode = builder.testMode
                    val currentTestMode = testMode
                    if (currentTestMode != null) {
                        isTestMode = currentTestMode
                    } else {
                        testMode = isTestMode
                        if (!isTestMode) {
                            // A null Android id skips both the id comparison and the hint log.
                            val androidID = deviceInfo.getAndroidId(context)
                            if (androidID != null) {
                                for (testID in CAS.settings.testDeviceIDs) {
                                    if (androidID == testID) {
                                        Log.w("CAS", "Test ads mode is activated because your device is listed for testing.")
                                        isTestMode = true
                                        testMode = true
                                        testDeviceMatched = true
                                        break
                                    }
                                }
                                if (!isTestMode) {
                                    Log.i(
                                        "CAS", "To get test ads on this device, set \n" +
                                                "CAS.settings.testDeviceIDs = setOf(\"${deviceInfo.androidId}\")"
                                    )
                                }
                            }
                        }
                    }
                    // Test mode replaces the settings with demo data built here. Only the
                    // fromCache flag is taken from the source chosen above.
                    if (isTestMode) {
                        if (isDebug) Log.d("CAS", "Apply DEMO ad data for test")
                        val demoSettings = RemoteSettings().apply {
                            getDebugSetting("testMediationData")?.also { data ->
                                if (data.isNotEmpty()) {
                                    // Debug data can replace only the network list and the two app
                                    // ids. The floors are then rebuilt from the resulting network
                                    // count.
                                    val sample = SettingsParser().parse(RemoteSettings::class.java, data)
                                    networks = sample.networks
                                    adMobAppId = sample.adMobAppId
                                    appLovinAppId = sample.appLovinAppId
                                }
                            }
                            // The floors descend by network position. With 3 networks the array is
                            // 0.003, 0.002, 0.001. The same array object backs all three ad types.
                            bannerEcpm = FloatArray(networks.size) {
                                (networks.size - it) / 1000f
                            }
                            interstitialEcpm = bannerEcpm
                            rewardedEcpm = bannerEcpm
                        }
                        remoteSettings = demoSettings
                        // Copying fromCache keeps the choice between applying directly and running
                        // SettingsLoader tied to the source read above.
                        demoSettings.fromCache = cacheSettings!!.fromCache
                        // Demo last-page content is set only when the app has not already set its
                        // own.
                        if (lastPageAd == null) {
                            val content = LastPageAdContent(
                                "Clever Ads Solutions",
                                "Nice job! You're displaying test ad from CAS.",
                                "https://cleveradssolutions.com",
                                "https://psdata.psvgamestudio.com/PSVData/cas_bg.jpg",
                                "https://cleveradssolutions.com/land/img/mediation/test/round-logo.png"
                            )
                            // The content here has a non-empty URL, so it is always assigned. The
                            // check enforces the same rule that applies to app-supplied content.
                            lastPageAd = if (content.destinationURL.isEmpty()) {
                                Log.e(
                                    "CAS",
                                    "Last Page Ad should always have a non-empty destination URL. Please fill ad fields and try again to apply the content."
                                )
                                null
                            } else content
                        }

                        // A manager id without a dot, such as demo, finishes right away with the
                        // demo settings and never contacts SettingsLoader. Ids containing a dot
                        // fall through to the source check below.
                        if (!managerId.contains('.')) {
                            applyRemoteSettings(null)
                            return
                        }
                    } else {
                        // Outside test mode, the chosen source becomes the live settings before it
                        // is applied or refreshed.
                        remoteSettings = cacheSettings!!
                    }

                    // A fresh cache is applied immediately. Raw or stale settings make
                    // SettingsLoader run synchronously on this worker thread instead.
                    if (cacheSettings!!.fromCache) {
                        if (isDebug) Log.d("CAS", "Remote Settings loaded from cache")
                        applyRemoteSettings(cacheSettings)
                    } else {
                        if (isDebug) Log.d("CAS", "Require update Remote Settings")
                        SettingsLoader(context, this@ManagerImpl, enabledPlacements,
                            builder.frameworkName, builder.frameworkVersion
                        ).run()
                    }
                }
                LOAD_INTERSTITIAL -> {
                    // Every state except 4 is reset to 0 before a new request starts. A request in
                    // state 4 keeps that state.
                    if (interstitial.state != 4) {
                        interstitial.state = 0
                    }
                    interstitial.startRequest()
                }
                LOAD_REWARDED -> {
                    if (rewarded.state != 4) {
                        rewarded.state = 0
                    }
                    rewarded.startRequest()
                }
                SHOW_INTERSTITIAL -> {
                    val content = CasContent(
                        interstitial,
                        extra as? AdCallback
                    )
                    // The frequency cap is checked at show time because it may have changed since
                    // the caller checked readiness. A capped show fails with code 2001 and
                    // presents nothing.
                    if (!CasContent.FrequencyCap.canShow()) {
                        content.failShow(2001, null)
                        return
                    }
                    content.present(data as? Activity)

                }
                SHOW_REWARDED -> {
                    val content = CasContent(
                        rewarded,
                        extra as? AdCallback
                    )
                    // Rewarded shows have no frequency cap check, so they go straight to present.
                    content.present(data as? Activity)
                }
                SETUP_PLACEMENT -> {
                    val type = data as AdType
                    val setEnabled = extra as Boolean
                    val placeFlag = type.bitFlag()
                    // Only enabling saves the mask to preferences. Enabling also triggers requests
                    // for the matching ad type, and for banners every unit in the map is asked.
                    if (setEnabled) {
                        enabledPlacements = enabledPlacements or placeFlag
                        contextService.application.getPreferences()
                            .saveAdsFlags(enabledPlacements)

                        // The flag values follow AdType.bitFlag(). Any flag other than 1, 2 or 4
                        // only changes the mask.
                        when (placeFlag) {
                            1 -> {
                                bannerAds.forEach { banner ->
                                    banner.value.requestIfAllowed()
                                }
                            }
                            2 -> interstitial.requestIfAllowed()
                            4 -> rewarded.requestIfAllowed()
                        }
                    } else {
                        // The `or` and `xor` calls evaluate left to right, so this clears the bit.
                        // For example, mask 7 with flag 2 gives 7 or 2 = 7, then 7 xor 2 = 5.
                        enabledPlacements = enabledPlacements or placeFlag xor placeFlag
                    }
                }
                FINISH_INIT -> {
                    finishInitialization()
                }
                SET_MANAGER_REF -> {
                    // The callback is wrapped with this manager, so a later RELEASE_REF can tell
                    // whose ref it is.
                    managerRef = ManagerRef(this@ManagerImpl, data as AdCallback)
                }
                RELEASE_REF -> {
                    val current = managerRef?.manager
                    // A ref owned by another manager is left alone. An empty ref or one pointing
                    // here is cleared.
                    if (current == null || current == this@ManagerImpl) {
                        managerRef = null
                    }
                }
                SKIP_REF_AD -> {
                    val current = managerRef
                    // Without an active ref, the skip request is dropped rather than saved for
                    // later.
                    if (current != null) {
                        current.skipNext = true
                        if (isDebug) Log.d("CAS", "The next 'Return to App' ad will be skipped")
                    }
                }
                ERROR_NETWORK -> {
                    val error = createError("No connection")
                    // The list is walked by hand from head so each listener is called in list
                    // order.
                    var node = initListeners.head
                    while (node != null) {
                        // next is read before the callback runs, so a listener that unlinks itself
                        // does not break the walk. An exception from one listener is logged and
                        // the rest are still called.
                        val next = node.next
                        try {
                            node.value.onCASInitialized(error)
                        } catch (e: Throwable) {
                            Log.e("CAS", "From event", e)
                        }
                        node = next
                    }
                }
            }
        }

        override fun call(): Any? {
            // Only INIT_COMPLETE does anything here. Any other action reaching call just returns
            // Unit.
            if (action == INIT_COMPLETE) {
                val error = createError(null)
                var node = initListeners.head
                while (node != null) {
                    val next = node.next
                    try {
                        node.value.onCASInitialized(error)
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                    node = next
                }
                // Dropping the head releases every listener after the success event, so each one
                // is told at most once about completion.
                initListeners.head = null
            }
            return Unit
        }
    }

    /**
     * Applies the remote settings to the device info, the ads settings, analytics and
     * the privacy state, then finishes initialization.
     */
    @WorkerThread
    fun applyRemoteSettings(newSettings: RemoteSettings?) {
        // A null argument keeps the current settings, which is how START finishes with demo
        // settings. A non-null one is merged or swapped in first.
        if (newSettings != null) {
            if (isDebug) Log.d("CAS", "Update Remote settings success")

            // In test mode, only server-side facts such as country, IP, intervals and consent
            // flags are copied into the demo settings, so the demo networks and floors stay in
            // use.
            if (testMode == true) {
                remoteSettings.privacyMode = newSettings.privacyMode
                remoteSettings.interstitialInterval = newSettings.interstitialInterval
                remoteSettings.bannerInterval = newSettings.bannerInterval
                remoteSettings.appName = newSettings.appName
                remoteSettings.countryCode = newSettings.countryCode
                remoteSettings.consentFlags = newSettings.consentFlags
                remoteSettings.countryIso3 = newSettings.countryIso3
                remoteSettings.ipAddress = newSettings.ipAddress
                remoteSettings.impressionDepth = newSettings.impressionDepth
            } else {
                remoteSettings = newSettings
            }
        }
        remoteSettings.also {
            // A settings version of 0 or below leaves the global version unchanged.
            if (it.settingsVersion > 0) {
                settingsVersion = it.settingsVersion
            }
            contextService.application.also { app ->
                val deviceInfo = deviceInfo
                val ipAddress = it.ipAddress
                if (ipAddress != null) {
                    // An address containing ':' (IPv6 form) goes to ipv6Address and any other
                    // address goes to ipAddress. Only one of the two is filled per call.
                    if (ipAddress.contains(':')) {
                        deviceInfo.ipv6Address = ipAddress
                    } else {
                        deviceInfo.ipAddress = ipAddress
                    }
                }
                // A server ISO3 country is used as given. Only without it is the two-letter code
                // converted, and with neither field the previous value stays.
                val countryIso3 = it.countryIso3
                if (countryIso3 != null) {
                    deviceInfo.countryIso3 = countryIso3
                } else {
                    val countryCode = it.countryCode
                    if (countryCode != null && countryCode.isNotEmpty()) {
                        try {
                            // This converts a two-letter country code to ISO3 through Locale. A
                            // code with no ISO3 form throws, which leaves countryIso3 null. When both
                            // country fields are null, countryIso3 keeps its previous value.
                            deviceInfo.countryIso3 = Locale("en", countryCode).isO3Country
                        } catch (t: Throwable) {
                            t.logError("Convert Country ISO code 2 to 3")
                            deviceInfo.countryIso3 = null
                        }
                    }
                }
                val appName = it.appName
                if (appName != null) {
                    deviceInfo.appName = appName
                }

                // The device info is refreshed on every apply, and each lookup below logs its own
                // failure so the rest can still run.
                deviceInfo.loadAppVersion()
                deviceInfo.loadAppName(app, null)

                try {
                    // The App Set id arrives later through the listener, so deviceInfo may not
                    // hold it yet when this method returns.
                    AppSet.getClient(app).appSetIdInfo.addOnSuccessListener(
                        AppSetIdListener(deviceInfo)
                    )
                } catch (t: Throwable) {
                    t.logError("Get AppSetID failed")
                }

                deviceInfo.getUserAgent(app)

                deviceInfo.getAndroidId(app)

                // The carrier is looked up only once per process state. Only GSM phones get a
                // value, URL-encoded so that, for example, spaces become plus signs.
                if (deviceInfo.carrier == null) {
                    try {
                        val manager = app.getSystemService(Context.TELEPHONY_SERVICE)
                                as TelephonyManager
                        deviceInfo.carrier =
                            if (manager.phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                                URLEncoder.encode(manager.networkOperatorName, "UTF-8")
                            } else null
                    } catch (t: Throwable) {
                        t.logError("Get operator name")
                        deviceInfo.carrier = null
                    }
                }

                // 1 means cleartext traffic is permitted on Android M or newer. Older versions
                // give 0, and a failure of the check gives 1.
                deviceInfo.secure = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted
                    ) 1 else 0
                } catch (t: Throwable) {
                    1
                }
                // Only extra-large screens with medium, high, TV or extra-high density get type 5.
                // Every other screen, or a failure reading the metrics, gives 4.
                deviceInfo.deviceType = try {
                    val metrics = app.resources.displayMetrics
                    if (app.resources.configuration.screenLayout
                        and Configuration.SCREENLAYOUT_SIZE_MASK ==
                        Configuration.SCREENLAYOUT_SIZE_XLARGE
                    ) {
                        val density = metrics.densityDpi
                        when (density) {
                            DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_XHIGH -> 5
                            else -> 4
                        }
                    } else 4
                } catch (t: Throwable) {
                    t.logError("Get Display metrics")
                    4
                }

                // The advertising id is looked up only while it is unknown, so once found it is
                // not refreshed by later applies.
                if (deviceInfo.advertisingId == null) {
                    // On devices flagged by the manufacturer or the system feature checked here,
                    // the provider loaders are skipped and the id is read straight from
                    // Settings.Secure.
                    val onlyTestGId =
                        "amazon".equals(Build.MANUFACTURER, ignoreCase = true) ||
                                app.packageManager.hasSystemFeature("amazon.hardware.fire_tv")

                    // On other devices, a COPPA value of 1 blocks the lookup. Otherwise the two
                    // provider packages are tried in order, and Settings.Secure is the fallback
                    // only when both report failure.
                    if (!onlyTestGId && privacySettings.coppaValue == 1) {
                        // COPPA applies: no advertising ID is read
                        deviceInfo.limitAdTracking = 1
                        deviceInfo.advertisingId = null
                    } else if (onlyTestGId
                        || !deviceInfo.loadAdvertisingId(app, "com.google.android.gms")
                        && !deviceInfo.loadAdvertisingId(app, "com.huawei.hms")
                    ) try {
                        val contentResolver = app.contentResolver
                        deviceInfo.advertisingId =
                            Settings.Secure.getString(
                                contentResolver,
                                "advertising_id"
                            )
                        deviceInfo.limitAdTracking =
                            Settings.Secure.getInt(contentResolver, "limit_ad_tracking")
                    } catch (t: Throwable) {
                        // A missing secure setting is logged as a warning and leaves the
                        // advertising fields as they were.
                        Log.w("CAS", "Advertising ID is not available for this device")
                    }
                }

                // The global IP is looked up only when the settings provided neither an IPv4 nor
                // an IPv6 address. The lookup runs on the shared executor and does not block this
                // method.
                if (deviceInfo.ipAddress == null && deviceInfo.ipv6Address == null) {
                    try {
                        // Looks up the global IP in the background
                        executor.execute { deviceInfo.findGlobalIp() }
                    } catch (t: Throwable) {
                        t.logError("Call public API to find global IP")
                    }
                }
            }
            // For each value below: a server value above -1 wins. Otherwise a locally set value is
            // saved to preferences, and an unset one is restored when isInitFromPrefs returns
            // true.
            CAS.settings.apply {
                try {
                    val prefs = contextService.application.getPreferences()
                    val editor = prefs.edit()
                    val isInitFromPrefs = editor.isInitFromPrefs(prefs)
                    // A server value of 30 sets ageLimit to 30. If nothing is set anywhere, a
                    // stored -1 is restored as 0 because of coerceAtLeast.
                    if (it.bannerInterval > -1) {
                        ageLimit = it.bannerInterval.coerceAtLeast(0)
                        if (isDebug) Log.d(
                            "CAS",
                            "The interval display Banner between load next Ad " +
                                    "changed to ${it.bannerInterval} seconds by Remote Settings"
                        )
                    } else {
                        // A set value is saved; an unset one is restored, as for the settings below.
                        val refreshInterval = ageLimit
                        if (refreshInterval > -1) {
                            editor.putInt("pref_banner_refresh", refreshInterval)
                        } else if (isInitFromPrefs) {
                            ageLimit = prefs.getInt("pref_banner_refresh", -1).coerceAtLeast(0)
                        }
                    }

                    // Unlike the banner value, a restored pref_inter_interval is not coerced, so a
                    // stored -1 stays -1.
                    if (it.interstitialInterval > -1) {
                        coppaStatus = it.interstitialInterval.coerceAtLeast(0)
                        if (isDebug) Log.d(
                            "CAS",
                            "The interval between impressions Interstitial Ad " +
                                    "changed to ${it.interstitialInterval} seconds by Remote Settings"
                        )
                    } else {
                        if (coppaStatus > -1) {
                            editor.putInt("pref_inter_interval", coppaStatus)
                        } else if (isInitFromPrefs) {
                            coppaStatus = prefs.getInt("pref_inter_interval", -1)
                        }
                    }

                    // This value has no server source. It is only saved when set, or restored when
                    // unset.
                    if (tcfVersion > -1) {
                        editor.putInt("pref_load_mode", tcfVersion)
                    } else if (isInitFromPrefs) {
                        tcfVersion = prefs.getInt("pref_load_mode", -1)
                    }

                    // The restored boolean is applied only when getOrSetBoolean returns a value
                    // and isInitFromPrefs returns true.
                    editor.getOrSetBoolean(
                        prefs,
                        "pref_collect_analytics",
                        gdprConsent
                    )?.let { value ->
                        if (isInitFromPrefs) {
                            gdprConsent = value
                        }
                    }

                    editor.getOrSetBoolean(
                        prefs,
                        "pref_allow_inter_for_rew",
                        ccpaConsent
                    )?.let { value ->
                        if (isInitFromPrefs) {
                            ccpaConsent = value
                        }
                    }
                    // All preference changes in this block are committed by this single apply,
                    // after every value has been handled.
                    editor.apply()
                } catch (t: Throwable) {
                    t.logError("Edit CAS Prefs failed")
                }
            }
            analytics.also {
                // Only the state 4 is replaced by the server value, so a state already set
                // elsewhere survives. Test mode adds bit 8, so a server state of 4 becomes 12.
                if (it.state == 4) {
                    it.state = remoteSettings.analyticsState
                    if (testMode == true) {
                        it.state = it.state or 8
                    }
                }

                remoteSettings.sampleRate.let { sample ->
                    if (sample in 0..100) {
                        it.sampleRate = 1f - sample / 100f
                    }
                }
            }
            remoteSettings.privacyMode?.let { mode ->
                if (isDebug) Log.d("CAS", "Server apply privacy mode: $mode")
                privacySettings.privacyMode = mode
            }
            // Bit 1 of the flags says COPPA is given and bit 2 carries its value. Bit 4 says GDPR
            // is given and bit 8 carries its value.
            val consent = remoteSettings.consentFlags

            // COPPA flags from the server apply only while the value is not set yet
            if (privacySettings.coppaValue == 0 && consent and 1 == 1) {
                // Flags 3 set COPPA to 1, flags 1 set it to 2, and flags 0 leave it at 0.
                privacySettings.coppaValue = if (consent and 2 == 2) 1 else 2
            }

            // GDPR flags from the server apply only while the value is not set yet
            if (privacySettings.gdprValue == 0 && consent and 4 == 4) {
                // Flags 12 set GDPR to 1, and flags 4 set it to 2.
                privacySettings.gdprValue = if (consent and 8 == 8) 1 else 2
            }

            // The automatic consent dialog needs server mode 1, no COPPA value of 1, and a GDPR
            // value that is still unset.
            val withConsentFlow = remoteSettings.consentFlowMode == 1 &&
                    privacySettings.coppaValue != 1 && privacySettings.gdprValue == 0

            val consentState = consentState
            // shown is set on the first apply whether or not a dialog opens, so later applies
            // never show it. ConsentFlow(false) sets it in START, which skips the dialog entirely.
            if (!consentState.shown) {
                consentState.shown = true
                if (withConsentFlow) {
                    consentState.pending = true
                    if (isDebug) Log.d(
                        "CAS", "The consent flow is presented automatically. If you " +
                                "don't want to ask the user's consent, then call \n" +
                                "CAS.buildManager().withConsentFlow(ConsentFlow(false))" +
                                ".initialize(this)"
                    )
                    // The dialog is built with the current top activity and posted to the main
                    // thread. Initialization continues without waiting for it.
                    postMain(ConsentDialog(contextService.topActivity))
                }
            }
            // Runs whether or not the consent dialog was posted.
            finishInitialization()
        }
    }

    /**
     * Completes initialization: prepares all mediation networks with the remote settings,
     * initializes the early ones, refreshes the ad requests and notifies the listeners.
     */
    @WorkerThread
    private fun finishInitialization() {
        // When postIfNotReady returns true, this call stops here. The task it was given is a
        // FINISH_INIT task, whose run calls this method again.
        if (postIfNotReady(ManagerTask(FINISH_INIT))) return

        // The log level differs by mode: test mode logs at error level so the test warning stands
        // out.
        if (testMode == true) {
            Log.e("CAS", "Initialization complete in TEST AD MODE by CAS version: 3.1.9 " +
                    "for enabled placements: ${enabledPlacements.toString(2)}" +
                    "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" +
                    "\nMake sure you replace these test ad mode to FALSE before publishing your app." +
                    "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
        } else {
            Log.d(
                "CAS",
                "Initialization complete with id: $managerId by CAS version: " +
                        "3.1.9 for enabled placements: ${enabledPlacements.toString(2)}" +
                        " in ${remoteSettings.countryCode}"
            )
        }

        remoteSettings.fromCache = true

        // Networks are matched to registered mediations by name, and names without a registered
        // mediation are skipped. The list index also selects each network's floor from the
        // per-type arrays.
        remoteSettings.networks.forEachIndexed { index, settings ->
            val mediation = MediationRegistry.getMediation(settings.networkName) ?: return@forEachIndexed
            // An app id set earlier is kept. Only an empty one is filled from the settings, and
            // only for the names handled here.
            if (mediation.appID.isEmpty()) {
                val appId = when (mediation.net) {
                    "AppLovin", "MAX" -> remoteSettings.appLovinAppId
                    "AdMob" -> remoteSettings.adMobAppId
                    else -> null
                }
                if (appId != null) mediation.appID = appId
            }
            // Configs 0, 1 and 2 are banner, interstitial and rewarded. The else branch is never
            // reached in this range.
            for (config in 0..2) {
                val ecpmSettings = when (config) {
                    0 -> remoteSettings.bannerEcpm
                    1 -> remoteSettings.interstitialEcpm
                    2 -> remoteSettings.rewardedEcpm
                    else -> continue
                }
                // Floors only rise: with an existing 0.5 and a setting of 0.8 the result is 0.8.
                // Arrays shorter than the network list leave the later networks unchanged.
                if (index < ecpmSettings.size) {
                    mediation.adTypeECPM[config] = max(
                        ecpmSettings[index],
                        mediation.adTypeECPM[config]
                    )
                }
            }
            // A network whose settings fail to apply is skipped. The failure is logged only in
            // debug mode, and the loop continues.
            try {
                mediation.prepareSettings(settings)
            } catch (t: Throwable) {
                if (isDebug) {
                    Log.println(Log.DEBUG, "CAS", settings.uniqueId + ": Apply settings failed: " + t)
                }
            }
        }
        // Only mediations marked for early init are started here, once all network settings have
        // been prepared.
        MediationRegistry.mediationCache?.values?.forEach {
            if (it.isEarlyInit) {
                it.initialize()
            }
        }
        // Set before the requests are rebuilt, so banner units created from now on get the real
        // floors.
        initialized = true

        // The map is replaced with copies that keep their queued views, so pending banners move to
        // the final settings.
        bannerAds = HashMap<BannerSize2, BannerUnit>(bannerAds.size).apply {
            bannerAds.forEach {
                put(it.key, it.value.copyWithQueue(remoteSettings, remoteSettings.bannerEcpm))
            }
        }
        // The copies replace the objects created in the constructor, so any outside reference to
        // the old interstitial no longer sees updates.
        interstitial = interstitial.createCopy(remoteSettings, remoteSettings.interstitialEcpm)
        rewarded = rewarded.createCopy(remoteSettings, remoteSettings.rewardedEcpm)

        if (initListeners.head != null) {
            // callAndWait receives the task as a Callable, so call runs instead of run and the
            // listeners get a null-message error as success. It is skipped when no listener is
            // registered.
            callAndWait(0L, ManagerTask(INIT_COMPLETE))
        }
    }

    /**
     * Records the banner sizes in use as a bit mask in the using_banner_size preference. A failure
     * is only logged.
     */
    private fun saveBannerSize(prefs: SharedPreferences, size: BannerSize2) {
        try {
            val resolved = size.resolve()
            val type = size.mode
            // Mode 2 adds 8. Mode 3 adds 32, or 48 when resolve returns null. Any other mode adds
            // nothing.
            val typeFlag = when (type) {
                2 -> 8
                3 -> if (resolved == null) 48 else 32
                else -> 0
            }

            // Only the three named standard sizes add a bit. A mode 3 size resolving to BANNER
            // gives 1 or 32 = 33.
            val sizeFlag = when (resolved) {
                BannerSize2.BANNER -> 1
                BannerSize2.LEADERBOARD -> 2
                BannerSize2.MEDIUM_RECTANGLE -> 4
                else -> 0
            }
            val bitFlag = sizeFlag or typeFlag
            val editor = prefs.edit()
            // When isInitFromPrefs returns true, the new bits are merged into the saved mask.
            // Otherwise the mask is overwritten with the bits of this size alone.
            if (editor.isInitFromPrefs(prefs)) {
                val saved = prefs.getInt("using_banner_size", 0)
                // The write happens only when new bits appear. A saved 33 with flag 1 stays 33 and
                // nothing is written.
                if (saved != saved or bitFlag) {
                    editor.putInt("using_banner_size", saved or bitFlag)
                    editor.apply()
                }
            } else {
                editor.putInt("using_banner_size", bitFlag)
                editor.apply()
            }
        } catch (t: Throwable) {
            t.logError("Save banner size")
        }
    }

    /**
     * Action codes for ManagerTask. Each code is a distinct value, and run and call compare the
     * action against them.
     */
    companion object {
        const val START = 1
        const val LOAD_INTERSTITIAL = 2
        const val LOAD_REWARDED = 3

        const val SHOW_INTERSTITIAL = 4
        const val SHOW_REWARDED = 5

        const val SETUP_PLACEMENT = 7
        const val CLEAR_QUEUE_FOR = 8
        const val ASSIGN_BANNER = 11

        const val INIT_COMPLETE = 15

        const val SET_MANAGER_REF = 16
        const val RELEASE_REF = 17
        const val SKIP_REF_AD = 18

        const val FINISH_INIT = 19
        const val ERROR_NETWORK = 20
    }
}
