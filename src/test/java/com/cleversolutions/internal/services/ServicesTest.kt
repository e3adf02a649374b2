/*
 * Tests two services that run on Basement's worker handler. NetworkMonitor holds tasks offered
 * while offline and runs them once internet returns. ServiceContext tracks the top activity and
 * reports the app as paused two seconds after the last pause. Callbacks and timers are queued on
 * the worker, so each step idles its looper before checking. The monitor is reset after each test
 * because ServiceLocator keeps it globally.
 */
package com.cleversolutions.internal.services

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cleversolutions.basement.Basement
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val worker get() = shadowOf(Basement.workerHandler.looper)

    @After
    fun restore() {
        ServiceLocator.networkMonitor = ConnectionInfo(null)
    }

    @Test
    fun postponedTaskRunsOnceWhenConnectionReturns() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        ServiceLocator.networkMonitor = NetworkMonitor(app, Basement.workerHandler)
        // The monitor registers exactly one network callback, and single fails the test otherwise.
        val callback = shadowOf(cm).networkCallbacks.single()
        // Sets wifi capabilities, with or without internet, on the active network. It then fires
        // the matching callback and idles the worker, where the monitor handles it.
        fun connect(internet: Boolean) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            if (internet) callback.onAvailable(cm.activeNetwork!!) else callback.onLost(cm.activeNetwork!!)
            worker.idle()
        }
        var runs = 0
        // With no connection the task is queued and true is returned.
        assertTrue(ServiceLocator.isPostponed { runs++ })
        connect(true)
        assertEquals(1, runs)
        // Once connected, nothing is queued and false is returned. The call does not run the block
        // itself, since runs stays at 1.
        assertFalse(ServiceLocator.isPostponed { runs++ })
        // the queue was drained: a later reconnect runs nothing again
        connect(false)
        connect(true)
        assertEquals(1, runs)
    }

    @Test
    fun topActivityIsTrackedAndAppPausesAfterTwoSeconds() {
        val context = ServiceContext(app, null)
        ServiceLocator.setContextService(context)
        // a failing observer notified first does not keep the context from hearing the change
        context.activityTracker.subscribe(object : ActivityObserver {
            override fun onActivityChanged(activity: Activity) = throw IllegalStateException()
            override fun onActivityRemoved(activity: Activity) = throw IllegalStateException()
        })
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause()
        // Setting up a second activity while the first is paused makes the second the top one.
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        worker.idle()
        assertSame(second.get(), context.getTopActivity())
        second.pause()
        first.resume()
        // Once the first is resumed and the second stopped and destroyed, the first is on top
        // again.
        second.stop().destroy()
        worker.idle()
        assertSame(first.get(), context.getTopActivity())

        first.pause()
        // At 1999 ms after the pause the app is still active; one more millisecond reaches the
        // 2000 ms mark.
        worker.idleFor(Duration.ofMillis(1999))
        assertFalse(ServiceLocator.isAppPaused())
        worker.idleFor(Duration.ofMillis(1))
        assertTrue(ServiceLocator.isAppPaused())
        first.resume()
        // Resuming clears the paused state at once, without idling the worker.
        assertFalse(ServiceLocator.isAppPaused())
    }
}
