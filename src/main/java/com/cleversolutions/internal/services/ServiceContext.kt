/*
 * Gives mediation code the application and a top activity, keeping weak activity references
 * ordered with the newest at the end. As an ActivityObserver, it moves a changed activity to the
 * end and makes it current, and removes destroyed, finishing or collected entries. Both updates do
 * nothing while CasContent.current is set. After construction, reads and changes of the list lock
 * on the list itself.
 */
package com.cleversolutions.internal.services

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import androidx.annotation.AnyThread
import com.cleversolutions.ads.mediation.ContextService
import com.cleversolutions.internal.content.CasContent
import java.lang.ref.WeakReference

internal class ServiceContext(
    private val app: Application,
    activity: Activity?
) : ContextService, ActivityObserver {

    val activityTracker = ActivityTracker()

    private val activities = ArrayList<WeakReference<Activity>>()

    private var currentRef: WeakReference<Activity>? = null

    init {
        activity?.let { activities.add(WeakReference(it)) }
    }

    override fun getApplication(): Application = app

    // The top activity when there is one, else the application
    override fun getContext(): Context = getTopActivity() ?: app

    /**
     * Prefers a non-finishing current activity, then the newest live entry. With neither, it falls
     * back to currentRef even if that activity is finishing, or returns null.
     */
    @AnyThread
    override fun getTopActivity(): Activity? {
        currentRef?.get()?.let {
            if (!it.isFinishing) return it
        }
        synchronized(activities) {
            val lastIndex = activities.lastIndex
            for (index in lastIndex downTo 0) {
                val activity = activities[index].get()
                if (activity != null && !activity.isFinishing) return activity
                // Dead or finishing entries are pruned while scanning backwards, which keeps the
                // indices still to visit valid.
                activities.removeAt(index)
            }
        }
        return currentRef?.get()
    }

    fun requireApplication(): Application {
        return application ?: throw ActivityNotFoundException()
    }

    override fun onActivityChanged(activity: Activity) {
        if (CasContent.current != null) return
        if (currentRef?.get() == activity) return
        synchronized(activities) {
            // Keeps every other entry in order, collected ones included, then puts the activity at
            // the end: [A, B, C] with B changed becomes [A, C, B].
            var offset = 0
            val size = activities.size
            for (index in 0 until size) {
                val other = activities[index].get()
                if (other != activity) {
                    if (index != offset) activities[offset] = activities[index]
                    offset += 1
                }
            }
            val ref = WeakReference(activity)
            if (offset == activities.size) activities += ref else activities[offset] = ref
            currentRef = ref
        }
        if (ServiceLocator.isDebug) Log.d("CAS", "Activity changed")
    }

    override fun onActivityRemoved(activity: Activity) {
        if (CasContent.current != null) return
        synchronized(activities) {
            var offset = 0
            val size = activities.size
            for (index in 0 until size) {
                val item = activities[index]
                val other = item.get()
                // Keeps only live, non-finishing entries other than the destroyed one and trims
                // the tail: removing B from [A, B, C] leaves [A, C], with C current.
                if (other == null || other == activity || other.isFinishing) continue
                if (offset != index) activities[offset] = item
                offset += 1
            }
            if (offset < activities.size) activities.subList(offset, activities.size).clear()
            currentRef = activities.lastOrNull()
        }
    }

}
