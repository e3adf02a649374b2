/*
 * Wraps a FirebaseAnalytics instance taken from the application and forwards events to it.
 */
package com.cleversolutions.internal.impl

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(context: Application) {

    @SuppressLint("MissingPermission")
    @JvmField
    val analytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(bundle: Bundle?, eventName: String?) {
        // FirebaseAnalytics expects the name first, so the arguments are swapped here.
        analytics.logEvent(eventName, bundle)
    }
}
