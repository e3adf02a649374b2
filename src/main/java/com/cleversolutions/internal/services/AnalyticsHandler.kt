/*
 * Sends analytics events to an AnalyticsTracker that is created on the first call that finds an
 * application, and only if the Firebase Analytics class loads. Without a tracker, events are
 * dropped. A missing class while logging gives a debug message, and other errors go to
 * ErrorLogger.
 */
package com.cleversolutions.internal.services

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.internal.impl.AnalyticsTracker

class AnalyticsHandler {

    private var impl: AnalyticsTracker? = null

    var state: Int = 4

    private var pendingInit = true

    var sampleRate = 0.9f

    fun logEvent(params: Bundle?, name: String?) {
        // Creation is retried on each call until an application exists, then tried once; impl
        // stays null for good if the class is absent or construction throws.
        if (pendingInit) {
            val application: Application? = ServiceLocator.contextService.application
            if (application == null) {
                Log.w("CAS", "Analytics handler have not context")
            } else {
                pendingInit = false
                impl = try {
                    var clazz: Class<*>? = try {
                        // Try get Firebase Analytics library
                        Class.forName("com.google.firebase.analytics.FirebaseAnalytics")
                    } catch (noClassDefFound: Throwable) {
                        null
                    }
                    if (clazz != null) AnalyticsTracker(application) else null
                } catch (ex: Throwable) {
                    ErrorLogger.logError(ex, "Initialize Firebase Analytics error: ", ex)
                    null
                }
            }
        }
        try {
            impl?.logEvent(params, name)
        } catch (ignored: ClassNotFoundException) {
            if (ServiceLocator.isDebug) Log.d("CAS", "Analytics Class Not Found. $name ignored.")
        } catch (ex: Throwable) {
            ErrorLogger.logError(ex, "Analytics: ", ex)
        }
    }

}
