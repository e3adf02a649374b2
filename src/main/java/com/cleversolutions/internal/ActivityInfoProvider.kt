package com.cleversolutions.internal

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Throws NameNotFoundException when the activity is not in the manifest.
 */
internal object ActivityInfoProvider {
    /** The manifest entry of [activity] (launchMode, flags). */
    fun getInfo(activity: Activity): ActivityInfo =
        activity.packageManager.getActivityInfo(activity.componentName, 0)
}
