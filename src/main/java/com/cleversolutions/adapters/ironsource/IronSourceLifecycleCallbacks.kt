/*
 * Forwards the resume and pause of each app activity to IronSource.onResume and
 * IronSource.onPause. Activities whose class names start with the SDK's own package are skipped,
 * and every other lifecycle event is ignored.
 */
package com.cleversolutions.adapters.ironsource

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.ironsource.mediationsdk.IronSource

class IronSourceLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            // Activities of the IronSource SDK itself are skipped
            if (!activity.javaClass.name.startsWith("com.ironsource.sdk."))
                IronSource.onResume(activity)
        } catch (t: Throwable) {
            Log.e("CAS", "IronSource Activity lifecycle", t)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            // Uses the same skip rule as onActivityResumed, which keeps pause and resume paired
            // for each activity.
            if (!activity.javaClass.name.startsWith("com.ironsource.sdk."))
                IronSource.onPause(activity)
        } catch (t: Throwable) {
            Log.e("CAS", "IronSource Activity lifecycle", t)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
