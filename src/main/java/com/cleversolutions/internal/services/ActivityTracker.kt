/*
 * Follows the activity lifecycle to keep a paused flag and to forward resumed and destroyed
 * activities to subscribed observers on the worker thread. paused turns true only when no resume
 * comes within 2000 ms of a pause. Each start cancels any pending onAppResume. When a manager
 * exists and return ads are enabled, a start of a launcher activity with launch mode 2 schedules a
 * new onAppResume 2000 ms later.
 */
package com.cleversolutions.internal.services

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.cleversolutions.basement.Basement
import com.cleversolutions.basement.CancelableRunnable
import com.cleversolutions.basement.LinkedRefList
import com.cleversolutions.internal.ActivityInfoProvider
import com.cleversolutions.internal.content.CasContent

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {

    // Read by ServiceLocator.isAppPaused()
    @Volatile
    var paused = false
        private set

    /**
     * The delayed task that sets paused; onActivityResumed cancels it.
     */
    private var pendingTask: CancelableRunnable? = null

    val listeners = LinkedRefList<ActivityObserver>()

    fun subscribe(observer: ActivityObserver) = listeners.push(observer)

    fun unsubscribe(observer: ActivityObserver) = listeners.remove(observer)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        CasContent.timer?.cancel()
        CasContent.timer = null
        ServiceLocator.managerRef?.let {
            if (ServiceLocator.isReturnAdsEnabled()) {
                activity.intent?.categories?.let { categories ->
                    if (categories.contains(Intent.CATEGORY_LAUNCHER) &&
                        ActivityInfoProvider.getInfo(activity).launchMode == 2
                    ) CasContent.timer = Basement.postWorkerDelayed(2000L, it::onAppResume)
                }
            }
        }
    }

    /**
     * Cancels the pending pause flag, so a resume within 2000 ms never sets paused, and clears it.
     */
    override fun onActivityResumed(activity: Activity) {
        pendingTask?.cancel()
        pendingTask = null
        paused = false
        Basement.postWorker { listeners.forEach { it.onActivityChanged(activity) } }
    }

    override fun onActivityPaused(activity: Activity) {
        pendingTask = Basement.postWorkerDelayed(2000L) {
            paused = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Nothing is posted while no observer is subscribed.
        if (listeners.head != null) Basement.postWorker { listeners.forEach { it.onActivityRemoved(activity) } }
    }

}
