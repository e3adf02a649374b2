/*
 * Tests BannerView on top of an AdMob-configured manager: XML size attributes, click reporting,
 * refresh timing while the view is hidden, the no-fill path and the last-page fallback, and native
 * templates chosen by height. The start helper creates the manager, and bannerView builds a view
 * bound to it with autoload on and the shared listener. The listener appends readable strings to
 * events, and each test waits on that list. Time is advanced on the worker looper with idleFor, so
 * refresh delays pass without real waiting.
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cleversolutions.adapters.AgentProbe
import com.cleversolutions.adapters.ManagerRun
import com.cleversolutions.adapters.ManagerRun.Companion.waitFor
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdError2
import com.cleversolutions.ads.AdListener2
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.android.R
import com.cleversolutions.ads.mediation.MediationNativeContent
import com.cleversolutions.ads.nativead.CASStarRatingView
import com.cleversolutions.ads.nativead.NativeAdView2
import com.cleversolutions.basement.Basement
import com.google.android.gms.ads.BaseAdView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerViewTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The shared listener below appends to this list. Tests wait on its size or contents.
     */
    private val events = ArrayList<String>()
    /**
     * start sets this field, and it must run before bannerView.
     */
    private lateinit var manager: ManagerImpl

    private val listener = object : AdListener2 {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailed(error: AdError2) { events += "failed: $error" }
        override fun onAdPresented(ad: Ad) { events += "presented ${ad.network}" }
        override fun onAdClicked() { events += "clicked" }
    }

    @After
    fun restore() {
        // The global refresh interval changed by one test is set back here.
        CAS.settings.bannerRefreshInterval = -1
        ManagerRun.restore()
    }

    // An online manager in test ad mode, manual loading, with one AdMob entry of these settings
    private fun start(id: String, settings: String) {
        manager = ManagerRun(activity, id, "AdMob", settings).manager
    }

    private fun bannerView(size: BannerSize2? = null) = BannerView(activity).apply {
        if (size != null) setSize(size)
        // the manager loads by hand; this view loads by itself
        setAutoloadEnabled(true)
        setManager(manager)
        setAdListener(listener)
    }

    @Test
    fun xmlBannerLoadsPresentsAndReportsClicks() {
        start("banner.xml", "{\"banner_AdUnit\":\"ca-app-pub-1/100\"}")
        // The XML attribute "leaderboard" becomes the view's size.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.bannerSize, "leaderboard").build()
        val view = BannerView(activity, attrs)
        view.setManager(manager)
        view.setAdListener(listener)
        view.setAutoloadEnabled(true)
        view.loadAd()
        // Presentation waits until the view is attached to the activity.
        activity.setContentView(view)
        waitFor { "presented AdMob" in events }
        assertEquals(BannerSize2.LEADERBOARD, view.getSize())
        assertTrue(view.isAdReady())
        (view.getChildAt(0) as BaseAdView).click()
        waitFor { "clicked" in events }
        assertEquals(listOf("loaded", "presented AdMob", "clicked"), events)
    }

    @Test
    fun refreshLoadsAgainAfterTheIntervalAndWaitsWhileHidden() {
        // below 30 s AdMob leaves the refresh to the view
        CAS.settings.bannerRefreshInterval = 20
        start("banner.refresh", "{\"banner_AdUnit\":\"ca-app-pub-1/100\"}")
        val view = bannerView()
        // The view's own 10 s interval drives the reload.
        view.setRefreshInterval(10)
        activity.setContentView(view)
        waitFor { "presented AdMob" in events }
        val first = view.getChildAt(0)
        // While the view is gone, 30 s of worker time produce no reload.
        view.visibility = View.GONE
        shadowOf(Basement.workerHandler.looper).idleFor(Duration.ofSeconds(30))
        // Other pending work is drained, so a reload that did happen would already show in events.
        AgentProbe.idle()
        assertEquals(listOf("loaded", "presented AdMob"), events)
        view.visibility = View.VISIBLE
        // Once visible, 11 s pass the 10 s interval, and a second load and presentation follow
        // with a new child view.
        shadowOf(Basement.workerHandler.looper).idleFor(Duration.ofSeconds(11))
        waitFor { events.size == 4 }
        assertEquals(listOf("loaded", "presented AdMob", "loaded", "presented AdMob"), events)
        assertNotSame(first, view.getChildAt(0))
    }

    @Test
    fun emptyAdUnitFailsOrShowsTheLastPageBanner() {
        start("banner.empty", "{\"banner_AdUnit\":\"\"}")
        val view = bannerView()
        view.setAutoloadEnabled(false)
        // shown without an ad and not loading by itself: not ready
        activity.setContentView(view)
        view.loadAd()
        waitFor { events.size == 2 }
        // Attaching without a ready ad and without autoload reports "Ad not ready". The load of
        // the empty unit then fails with no fill.
        assertEquals(listOf("failed: Ad not ready", "failed: No fill"), events)
        events.clear()
        // With a last-page ad set, the same failing load falls back to it and presents "LastPage".
        manager.lastPageAd = LastPageAdContent("Headline", "Text", "https://example.com/app", "", "")
        view.loadAd()
        waitFor { "presented LastPage" in events }
        assertEquals(listOf("loaded", "presented LastPage"), events)
    }

    @Test
    fun nativeAdPicksTheTemplateByHeightAndBindsItsAssets() {
        start("banner.native", "{\"native_AdUnit\":\"ca-app-pub-1/100\"}")
        val box = LinearLayout(activity)
        box.orientation = LinearLayout.VERTICAL
        // The sizes are 40 dp high, leaderboard and medium rectangle, one for each template.
        val sizes = listOf(BannerSize2(320, 40, 0), BannerSize2.LEADERBOARD, BannerSize2.MEDIUM_RECTANGLE)
        val views = sizes.map { bannerView(it).also(box::addView) }
        activity.setContentView(box)
        // Each of the three views reports loaded and presented.
        waitFor { events.size == 6 }
        val ads = views.map { (it.getChildAt(0) as ViewGroup).getChildAt(0) as NativeAdView2 }
        for (ad in ads) {
            // In these runs the headline shows the ad unit id.
            assertEquals("ca-app-pub-1/100", ad.headlineView!!.text)
            assertEquals("Body", ad.bodyView!!.text)
            assertEquals("Install", ad.callToActionView!!.text)
        }
        // under 50 dp the full template, which has no rating; then the medium (a row) and the large (a column)
        assertTrue(ads[0].mainView!!.findViewById<View>(R.id.cas_center_frame) != null)
        assertNull(ads[0].starRatingView)
        assertEquals(listOf(LinearLayout.HORIZONTAL, LinearLayout.VERTICAL),
            ads.drop(1).map { (it.mainView!!.getChildAt(0) as LinearLayout).orientation })
        // 4.3 stars round up to 4.5: 80x14 px, stars of 14 px 2 px apart, fill to the middle of the fifth
        val rating = ads[1].starRatingView as CASStarRatingView
        assertEquals(4.5, rating.rating!!, 0.0)
        // A Canvas subclass captures the right edge of the last rectangle drawn, which is the end
        // of the star fill.
        fun fillRight(): Float {
            var right = 0f
            rating.draw(object : Canvas() {
                override fun drawRect(rect: RectF, paint: Paint) { right = rect.right }
            })
            return right
        }
        // Each star and gap spans 14 + 2 = 16 px. Four whole stars reach 64, and half of the fifth
        // adds 7, giving 71.
        assertEquals(4 * 16 + 7f, fillRight())
        // a new rating at the same size moves the fill: three stars and two gaps
        rating.rating = 3.0
        assertEquals(3 * 16 - 2f, fillRight())

        // populated again at a size that makes no media view, the large template's media is dropped
        val content = object : MediationNativeContent() {
            override fun createMediaView(context: Context) = View(context)
        }
        val view = NativeAdView2(activity)
        // The first populate, at the large size, creates a media view. The second, at the banner
        // size, removes it.
        view.populate(content, BannerSize2.MEDIUM_RECTANGLE)
        view.populate(content, BannerSize2.BANNER)
        assertNull(view.mediaView)
    }
}
