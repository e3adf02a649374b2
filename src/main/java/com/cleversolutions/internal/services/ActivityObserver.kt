/*
 * Receives worker-thread notices from ActivityTracker when an activity becomes current or is
 * destroyed.
 */
package com.cleversolutions.internal.services

import android.app.Activity
import androidx.annotation.WorkerThread

interface ActivityObserver {

    @WorkerThread
    fun onActivityChanged(activity: Activity)

    @WorkerThread
    fun onActivityRemoved(activity: Activity)

}
