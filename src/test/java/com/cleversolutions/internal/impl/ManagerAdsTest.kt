/*
 * Drives an ad manager through the ManagerRun harness under Robolectric. The harness records each
 * callback as a string in events, and its waitFor polls until a condition holds. One test switches
 * the interstitial type off and on and checks that the enabled set is saved and read back by a
 * later manager. Another leaves and reopens the activity to see when a loaded interstitial is
 * shown on return. The last lets the network fail so the house ad from lastPageAd is shown and
 * clicked. After each test the harness is restored and the shared manager reference cleared, so no
 * manager reaches the next test.
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.cleversolutions.adapters.ManagerRun
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.services.ServiceLocator
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ManagerAdsTest {
    // the app's launcher activity
    private val controller = Robolectric.buildActivity(Activity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
    private val activity = controller.get()

    @After
    fun restore() {
        ManagerRun.restore()
        ServiceLocator.managerRef = null
    }

    /**
     * The unit id is the only input that varies. An empty one is the case where the network does
     * not fill, which the house ad test relies on.
     */
    private fun start(unit: String) = ManagerRun(activity, "mgr", "AdMob", "{\"inter_AdUnit\":\"$unit\"}")

    /**
     * Waits for exactly one loaded event among those recorded since the last clear. Calling it
     * twice without clearing events would wait for a count that has already passed one.
     */
    private fun ManagerRun.loadInterstitial() {
        manager.loadInterstitial()
        waitFor { events.count { it == "loaded Interstitial" } == 1 }
    }

    @Test
    fun disabledTypeLoadsOnlyOnceEnabledAndStaysEnabledNextLaunch() {
        val run = start("ca-app-pub-1/100")
        run.manager.setEnabled(AdType.Interstitial, false)
        run.manager.loadInterstitial()
        waitFor { run.events.isNotEmpty() }
        run.manager.setEnabled(AdType.Interstitial, true)
        run.loadInterstitial()
        assertEquals(listOf("failed Interstitial: Manager disabled or not initialized", "loaded Interstitial"), run.events)
        // The enabled set is saved under pref_enabled_ad_types at once, and with the interstitial
        // enabled the test pins the stored value at 7.
        assertEquals(7, activity.getPreferences().getInt("pref_enabled_ad_types", 0))
        run.manager.setEnabled(AdType.Interstitial, false)
        waitFor { !run.manager.isInterstitialReady() }
        assertFalse(run.manager.isInterstitialReady())
        // the next launch restores the saved types over the builder's
        ServiceLocator.managers.clear()
        val next = CAS.buildManager().withCasId("mgr").withAdTypes(AdType.Banner).initialize(activity)
        waitFor { next.isAdTypeEnabled(AdType.Interstitial) }
        assertTrue(next.isAdTypeEnabled(AdType.Interstitial))
    }

    // The user leaves the app and opens it again from the launcher; true when a return ad showed
    private fun ManagerRun.leaveAndReturn(): Boolean {
        controller.pause().stop()
        // Three seconds on the worker is past the two seconds after which the app counts as paused
        // (as ServicesTest pins), so the reopening is seen as a return.
        shadowOf(Basement.workerHandler.looper).idleFor(Duration.ofSeconds(3))
        controller.restart().resume()
        shadowOf(Basement.workerHandler.looper).idleFor(Duration.ofSeconds(2))
        waitFor { events.any { it.startsWith("shown") } }
        // The list is read again after the wait, so a return with no ad yields false. Shown events
        // stay in the list until cleared, so a later call needs events cleared first, as this test
        // does further down.
        return events.any { it.startsWith("shown") }
    }

    @Test
    fun returnToAppShowsInterstitialUnlessSkippedOrJustClosed() {
        shadowOf(activity.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = activity.packageName
            name = activity.componentName.className
            launchMode = ActivityInfo.LAUNCH_SINGLE_TASK
        })
        val run = start("ca-app-pub-1/100")
        run.loadInterstitial()
        run.manager.enableAppReturnAds(run)
        // The skip covers one return only: the first leaveAndReturn shows nothing and the second
        // shows the loaded ad.
        run.manager.skipNextAppReturnAds()
        assertFalse(run.leaveAndReturn())
        assertTrue(run.leaveAndReturn())
        // Running the main looper for a second lets the shown ad complete and close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { "closed" in run.events }
        // Failure events may come from other load attempts, so they are dropped before the order
        // of the rest is checked.
        run.events.removeAll { it.startsWith("failed") }
        assertEquals(listOf("loaded Interstitial", "shown AdMob 1.0E-4", "complete", "closed"), run.events)
        // within the interval after that close a ready ad is not shown
        run.events.clear()
        run.loadInterstitial()
        assertFalse(run.leaveAndReturn())
    }

    @Test
    fun lastPageAdShowsWhenNoNetworkFillsAndOpensItsDestination() {
        val run = start("")
        run.manager.lastPageAd = LastPageAdContent("Headline", "Text", "https://example.com/app", "", "")
        // the network fails, the house ad stands in
        run.loadInterstitial()
        run.manager.showInterstitial(activity, run)
        waitFor { "shown LastPage 0.0" in run.events }
        val dialog = ShadowDialog.getLatestDialog()
        // Clicking the first child of the dialog's content view starts an activity whose data is
        // the destination URL given to the content.
        dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        assertEquals(Uri.parse("https://example.com/app"), shadowOf(activity).nextStartedActivity.data)
        dialog.dismiss()
        waitFor { "closed" in run.events }
        run.events.removeAll { it.startsWith("failed") }
        // A loaded event is reported even though the network failed, because the house ad fills
        // the slot.
        assertEquals(listOf("loaded Interstitial", "shown LastPage 0.0", "complete", "closed"), run.events)
    }
}
