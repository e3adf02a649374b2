package com.cleversolutions.internal.services

import com.cleversolutions.ads.ConsentFlow
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.ads.mediation.ContextService
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.consent.ConsentState
import com.cleversolutions.internal.impl.ManagerImpl
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Global state of the SDK process (also called Session in older code).
 */
internal object ServiceLocator {

    /**
     * Volatile so a change made on one thread is seen by readers on others.
     */
    @Volatile
    var isDebug = false

    private lateinit var service: ServiceContext

    /**
     * Reading this before setContextService throws UninitializedPropertyAccessException.
     */
    val contextService: ServiceContext
        get() = service

    val analytics = AnalyticsHandler()
    val privacySettings = PrivacySettings()
    val deviceInfo = DeviceInfo()
    val consentState = ConsentState()

    // Replaced by a NetworkMonitor once a manager starts
    var networkMonitor: ConnectionState = ConnectionInfo(null)

    /**
     * US symbols keep a dot as the separator on every device. The pattern gives one to four
     * decimals: 2 formats as $2.0, and 1.23456 as $1.2346.
     */
    val formatForPrice = DecimalFormat("\$0.0###", DecimalFormatSymbols(Locale.US))

    // A run may swap in a client with an interceptor (stand-in bid endpoints)
    var httpClient = OkHttpClient()

    val extras = HashMap<String, String>()
    var userId = ""
    var testMode: Boolean? = null
    var testDeviceMatched = false
    var settingsVersion = 0
    var impressionDepth = 0
    var impressionRevenue = 0L
    var optOut: Boolean? = null

    /**
     * Weak references, so an entry does not keep its manager alive; a cleared entry gives null.
     */
    val managers = HashMap<String, WeakReference<ManagerImpl>>()
    var managerRef: ManagerRef? = null

    // The consent flow's dismiss listener
    var consentListener: ConsentFlow.OnDismissListener? = null

    /**
     * Volatile so a task stored on one thread is seen by isConsentReady on another.
     */
    @Volatile
    private var waitingTask: Runnable? = null

    /**
     * Registers the tracker of [service] with its application and subscribes the service to it.
     * Only a ServiceContext is accepted (ClassCastException otherwise).
     */
    fun setContextService(service: ContextService) {
        val context = service as ServiceContext
        if (this::service.isInitialized) {
            // Setting the same service again does nothing. A new service first unregisters the old
            // tracker, so the old tracker stops receiving callbacks.
            if (this.service === context) return
            this.service.application.unregisterActivityLifecycleCallbacks(this.service.activityTracker)
        }
        this.service = context
        context.application.registerActivityLifecycleCallbacks(context.activityTracker)
        context.activityTracker.subscribe(context)
    }

    /** True after 2 s with no activity resumed. */
    fun isAppPaused(): Boolean = this::service.isInitialized && service.activityTracker.paused

    /** Return-to-app ads are set and their manager is alive. */
    fun isReturnAdsEnabled(): Boolean = managerRef?.manager != null

    /** Offline: hands [task] to the network monitor, which runs it on reconnect. */
    fun isPostponed(task: Runnable): Boolean {
        val monitor = networkMonitor
        if (monitor.isConnected) return false
        monitor.postDelayed(task)
        return true
    }

    /** While the consent dialog waits for an answer, keeps [task] for isConsentReady. */
    fun postIfNotReady(task: Runnable): Boolean {
        if (!consentState.pending) return false
        // Only one task is kept: a second call before consent replaces the first, which is then
        // never posted from here.
        waitingTask = task
        return true
    }

    /**
     * Called once consent is saved: posts the task kept by postIfNotReady to the worker. True when
     * no task was waiting for the consent.
     */
    fun isConsentReady(): Boolean {
        val task = waitingTask ?: return true
        // Cleared before posting, so a repeated call does not post the same task twice.
        waitingTask = null
        Basement.postWorker(task)
        return false
    }

    /** A string or other value saved in the SDK preferences, as text. */
    fun getStringPref(name: String): String? = try {
        // Any failure, including a service not yet set, gives null.
        service.application.getPreferences().all[name]?.toString()
    } catch (t: Throwable) {
        null
    }

    /** A run sets one as JVM property `cas.<name>`, an app as builder mediation extra `<name>`. */
    fun getDebugSetting(name: String): String? = System.getProperty("cas.$name") ?: extras[name]
}
