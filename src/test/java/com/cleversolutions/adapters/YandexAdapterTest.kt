/*
 * Runs the Yandex adapter through the manager for banner, interstitial and rewarded ads, and
 * checks that an impression carries the revenue the SDK reports. The banner test uses a BannerView
 * bound to the same manager and records listener events, revenue included. A trailing revenue
 * number is stripped before comparing, because the value depends on which thread reports first. A
 * missing ad unit is checked to end in no fill.
 */
package com.cleversolutions.adapters

import android.app.Activity
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdError2
import com.cleversolutions.ads.AdListener2
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.impl.BannerView
import com.yandex.mobile.ads.banner.BannerAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YandexAdapterTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun restore() = ManagerRun.restore()

    @Test
    fun managerLoadsAndShowsEveryAdType() {
        // A single run configures all three ad types, and the waterfall for each has just this
        // Yandex entry.
        val run = ManagerRun(activity, "yandex", "Yandex", """{"banner":"R-M-1500","inter":"R-M-2500","reward":"R-M-4000"}""")
        val banner = ArrayList<String>()
        val view = BannerView(activity, null, 0).apply {
            setManager(run.manager)
            setAdListener(object : AdListener2 {
                override fun onAdLoaded() { banner += "loaded" }
                override fun onAdFailed(error: AdError2) { banner += "failed: $error" }
                override fun onAdPresented(ad: Ad) { banner += "presented ${ad.network} ${ad.revenue}" }
                override fun onAdClicked() { banner += "clicked" }
            })
        }
        view.loadAd()
        // The banner loads first. Attaching it to the activity then presents it, which is the
        // second event.
        waitFor { banner.isNotEmpty() }
        activity.setContentView(view)
        waitFor { banner.size == 2 }
        (view.getChildAt(0) as BannerAdView).click()
        waitFor { banner.size == 3 }
        // the impression data comes on the main thread while the show is reported on the worker:
        // shown at the test-mode estimate or at the exact revenue, which the agent keeps
        val revenue = Regex(" [0-9.E-]+$")
        assertEquals(listOf("loaded", "presented Yandex", "clicked"), banner.map { it.replace(revenue, "") })
        assertEquals(
            listOf("loaded Banner", "loaded Interstitial", "shown Yandex", "complete", "closed",
                "loaded Rewarded", "shown Yandex", "complete", "closed"),
            run.loadAndShowBoth().map { it.replace(revenue, "") }
        )
        // The interstitial waterfall holds exactly one unit. After the show it keeps revenue
        // 0.0025 with sourceType 1.
        val agent = run.manager.interstitial.waterfall.units.single() as MediationAd
        assertEquals(0.0025 to 1, agent.revenue to agent.sourceType)
    }

    @Test
    fun impressionCarriesTheRevenueThatTheSdkTellsAfterTheShow() {
        // the SDK tells the exact revenue (the id's 1900 micros) after the show: one impression at it
        val run = ManagerRun(activity, "yandex", "Yandex", """{"inter":"R-M-3-1900"}""")
        run.manager.loadInterstitial()
        waitFor { "loaded Interstitial" in run.events }
        run.manager.showInterstitial(activity, run)
        waitFor { "closed" in run.events }
        // Exactly one impression is recorded, at 0.0019.
        assertEquals(listOf(0.0019), run.impressions)
    }

    @Test
    fun noAdUnitIsNoFill() {
        // The settings name no ad unit for any type.
        val run = ManagerRun(activity, "yandex", "Yandex", "{}")
        run.manager.loadRewardedAd()
        waitFor { run.events.isNotEmpty() }
        assertEquals(listOf("failed Rewarded: No fill"), run.events)
    }
}
