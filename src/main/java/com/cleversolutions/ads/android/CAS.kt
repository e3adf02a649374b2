/*
 * Entry point of the SDK. buildManager starts a MediationManagerBuilder, whose with-methods return
 * the builder for chaining and whose initialize overloads produce the AdManager. The settings,
 * privacy and targeting fields share one PrivacyState, so a change made through any of them is
 * seen through all of them by every manager.
 */
package com.cleversolutions.ads.android

import android.app.Activity
import android.app.Application
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.ConsentFlow
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.mediation.ContextService
import com.cleversolutions.internal.impl.MediationManagerBuilder
import com.cleversolutions.internal.impl.PrivacyState

object CAS {

    /** The most recently built manager. */
    @JvmStatic
    var manager: AdManager? = null

    /** Ads settings and targeting shared by all managers. */
    @JvmField
    val settings = PrivacyState()

    /** The privacy settings: the same object as [settings]. */
    @JvmField
    val privacyState = settings

    /** The targeting options: the same object as [settings]. */
    @JvmField
    val targetingOptions = settings

    /**
     * Each call creates a new builder.
     */
    @JvmStatic
    fun buildManager(): ManagerBuilder = MediationManagerBuilder()

    /**
     * Options are set with the with-methods before one of the initialize calls, which take an
     * application, an activity or a context service.
     */
    interface ManagerBuilder {
        fun initialize(application: Application): AdManager

        fun initialize(activity: Activity): AdManager

        fun initialize(contextService: ContextService): AdManager

        fun withAdTypes(vararg adTypes: AdType): ManagerBuilder

        fun withCasId(casId: String): ManagerBuilder

        fun withManagerId(managerId: String): ManagerBuilder

        fun withCompletionListener(listener: InitializationListener): ManagerBuilder

        fun withConsentFlow(flow: ConsentFlow): ManagerBuilder

        fun withEnabledAdTypes(enabledAdTypes: Int): ManagerBuilder

        fun withFramework(name: String, version: String): ManagerBuilder

        fun withMediationExtras(key: String, value: String): ManagerBuilder

        fun withTestAdMode(testMode: Boolean): ManagerBuilder

        fun withUserID(userID: String): ManagerBuilder
    }
}
