/*
 * Collects ad manager settings through chained calls that each return this same builder, then
 * creates or reuses a manager. All three initialize overloads funnel into the ContextService one.
 * In a secondary process it turns debug off, runs each mediation's second-process hook, clears the
 * mediation cache and returns a stub. In the main process it registers the context with
 * ServiceLocator and requires a CAS ID. It then returns the manager already stored for that ID, or
 * a new ManagerImpl built from this builder.
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log

import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.ConsentFlow
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.InitializationError
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BiddingUtils
import com.cleversolutions.ads.mediation.ContextService
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.ManagerStub
import com.cleversolutions.internal.services.DebugDisabledEvent
import com.cleversolutions.internal.services.MediationRegistry
import com.cleversolutions.internal.services.ServiceContext
import com.cleversolutions.internal.services.ServiceLocator

class MediationManagerBuilder : CAS.ManagerBuilder {
    @JvmField
    var contextService: ContextService? = null
    @JvmField
    var listener: InitializationListener? = null
    @JvmField
    var testMode: Boolean = false
    @JvmField
    var frameworkName: String? = null
    @JvmField
    var frameworkVersion: String? = null
    @JvmField
    var consentFlow: ConsentFlow? = null
    @JvmField
    var casId = ""
    /**
     * A bit mask of ad types. withAdTypes rebuilds it from flags, while withEnabledAdTypes stores
     * the given value unchanged.
     */
    @JvmField
    var enabledAdTypes = 7
    /**
     * Extras accumulate across calls, and repeating a key replaces its earlier value.
     */
    @JvmField
    val mediationExtras = HashMap<String, String>()
    @JvmField
    var userId = ""

    /**
     * A context service assigned beforehand wins over a new ServiceContext built from the
     * application with no activity.
     */
    override fun initialize(application: Application): AdManager {
        return initialize(contextService ?: ServiceContext(application, null))
    }

    override fun withAdTypes(vararg adTypes: AdType): CAS.ManagerBuilder {
        // The mask is reset first so that only the listed types stay enabled. With no arguments it
        // ends as 0, and types whose flags are 1 and 4 give 5.
        enabledAdTypes = 0
        adTypes.forEach {
            enabledAdTypes = enabledAdTypes or it.bitFlag()
        }
        return this
    }

    override fun withCasId(casId: String): CAS.ManagerBuilder {
        this.casId = casId
        return this
    }

    override fun withCompletionListener(listener: InitializationListener): CAS.ManagerBuilder {
        this.listener = listener
        return this
    }

    override fun withConsentFlow(flow: ConsentFlow): CAS.ManagerBuilder {
        this.consentFlow = flow
        return this
    }

    override fun withEnabledAdTypes(enabledAdTypes: Int): CAS.ManagerBuilder {
        this.enabledAdTypes = enabledAdTypes
        return this
    }

    override fun withFramework(name: String, version: String): CAS.ManagerBuilder {
        this.frameworkName = name
        this.frameworkVersion = version
        return this
    }

    /**
     * Same as withCasId.
     */
    override fun withManagerId(managerId: String) = withCasId(managerId)

    override fun withMediationExtras(key: String, value: String): CAS.ManagerBuilder {
        mediationExtras[key] = value
        return this
    }

    override fun withTestAdMode(testMode: Boolean): CAS.ManagerBuilder {
        this.testMode = testMode
        return this
    }

    override fun withUserID(userID: String): CAS.ManagerBuilder {
        this.userId = userID
        return this
    }

    override fun initialize(activity: Activity): AdManager {
        return initialize(ServiceContext(activity.application, activity))
    }

    override fun initialize(contextService: ContextService): AdManager {
        // Any ContextService that is not a ServiceContext makes this cast throw
        // ClassCastException.
        val application = (contextService as ServiceContext).application
        // Treat the process as main when it cannot be found or the check fails
        val isMainProcess = try {
            val pid = Process.myPid()
            val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The running process is found by pid and counts as main when its name equals the
            // package name. If no entry matches, the result falls back to true.
            manager.runningAppProcesses.firstOrNull { it.pid == pid }?.let {
                application.packageName == it.processName
            } ?: true
        } catch (e: Throwable) {
            ErrorLogger.logError(e, BiddingUtils.concat("Check main process error:", ": "), e)
            true
        }
        // A secondary process never gets a real manager, and the listener is not called on this
        // path.
        if (!isMainProcess) {
            Log.d(
                "CAS",
                "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is only initialized in the main process."
            )
            if (ServiceLocator.isDebug) {
                Log.w("CAS", "Debug mode changed to false")
                ServiceLocator.isDebug = false
                Basement.postWorker(DebugDisabledEvent())
            }
            // Each hook has its own try, so one mediation failing does not stop the rest.
            MediationRegistry.loadMediations().forEach { (_, mediation) ->
                try {
                    mediation.onInitSecondProcess(application)
                } catch (e: Throwable) {
                    ErrorLogger.logError(e, BiddingUtils.concat("Init second process ${mediation.net}", ": "), e)
                }
            }
            MediationRegistry.mediationCache = null
            // The stub keeps the configured CAS ID, even when that ID is empty.
            return ManagerStub(casId)
        }

        // Only the main process stores the context, both on this builder and in ServiceLocator.
        this.contextService = contextService
        ServiceLocator.setContextService(contextService)

        // For an empty ID, test mode substitutes "demo". Otherwise it throws when there is no
        // listener. With a listener, the listener gets an InitializationError wrapping a stub with
        // ID "Invalid", and that stub is returned.
        if (casId.isEmpty()) {
            if (testMode) {
                casId = "demo"
            } else {
                val errorMsg =
                    "The CAS ID cannot be empty together. You can use BuildConfig.APPLICATION_ID to set CAS ID for your application."
                if (listener == null) {
                    throw RuntimeException(errorMsg)
                }
                val stubManager = ManagerStub("Invalid")
                listener?.onCASInitialized(InitializationError(errorMsg, stubManager))
                return stubManager
            }
        }
        // At most one manager is reused per CAS ID. If there is no entry, or get() returns null, a
        // new ManagerImpl is created.
        var manager = ServiceLocator.managers[casId]?.get()
        if (manager != null) {
            if (ServiceLocator.isDebug) {
                Log.d("CAS", "MediationManager with ID $casId already initialized")
            }
            // For a reused manager, the listener is called at once when the manager is already
            // initialized. Otherwise it is pushed onto the manager's initListeners.
            listener?.run {
                if (manager.initialized) onCASInitialized(manager.createError(null))
                else manager.initListeners.push(this)
            }
        } else {
            // The new manager is handed this builder, with all its settings and its listener.
            manager = ManagerImpl(this)
        }
        return manager
    }
}
