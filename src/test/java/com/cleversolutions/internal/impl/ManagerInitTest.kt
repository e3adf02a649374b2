/*
 * Tests how a manager is initialized through the builder against a local SettingsServer that
 * serves settings.json and counts requests; its URL reaches the manager through the
 * cas.settingsUrl system property. Each init call records the completion listener's result and
 * whether the listener ran on the main looper, and awaitResult pumps the main looper until that
 * result arrives. The tests cover a server fetch that is cached and reused, test mode taking
 * networks from cas.testMediationData without any request, failing ids, and a consent dialog that
 * holds back completion until a button is clicked. ServiceLocator state is global, so reset runs
 * before and after each test.
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.ConsentFlow
import com.cleversolutions.ads.InitializationError
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.android.R
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.internal.ManagerStub
import com.cleversolutions.internal.services.ConnectionInfo
import com.cleversolutions.internal.services.ServiceLocator
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedLooper
import server.SettingsServer

@RunWith(RobolectricTestRunner::class)
class ManagerInitTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = SettingsServer(File(javaClass.getResource("/server/settings.json")!!.toURI()))
    /**
     * This stays null until the completion listener runs. init clears it, so a result from an
     * earlier call is never taken for the new one.
     */
    private var result: InitializationError? = null
    private var onMain = false

    // A fresh app launch: no managers, test mode and consent not decided yet
    private fun reset() {
        ServiceLocator.testMode = null
        ServiceLocator.managers.clear()
        // Replaces any network monitor a test installed, so each test starts with the same
        // monitor.
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        ServiceLocator.privacySettings.apply { gdprValue = -1; ccpaValue = -1; coppaValue = 0 }
        ServiceLocator.consentState.apply { shown = false; pending = false }
        CAS.manager = null
    }

    @Before
    fun start() {
        reset()
        System.setProperty("cas.settingsUrl", server.url())
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty("cas.settingsUrl")
        System.clearProperty("cas.testMediationData")
        reset()
    }

    private fun init(id: String, testMode: Boolean = false, activity: Activity? = null,
                     flow: ConsentFlow = ConsentFlow()): AdManager {
        result = null
        val builder = CAS.buildManager().withManagerId(id).withTestAdMode(testMode).withConsentFlow(flow)
            .withCompletionListener {
                onMain = Looper.myLooper() == Looper.getMainLooper()
                result = it
            }
        // The consent tests pass an activity, which the dialog needs; the other tests initialize
        // with the application.
        return if (activity == null) builder.initialize(app) else builder.initialize(activity)
    }

    // The manager works on its own worker thread and reports on main: run main until [done]
    private fun waitFor(done: () -> Boolean) {
        val main = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs what is queued on main and then waits up to 100 ms for a message posted
        // from the worker. After ten seconds the loop gives up and the assertion below fails the
        // test.
        while (!done() && System.currentTimeMillis() < deadline) {
            main.idle()
            main.poll(100)
        }
        assertTrue(done())
    }

    private fun awaitResult(): InitializationError {
        waitFor { result != null }
        // The listener must be called on the main looper even though the work runs on the worker.
        assertTrue(onMain)
        return result!!
    }

    @Test
    fun initFromServerIsCachedAndReusedWhileFresh() {
        val manager = init("com.example.app") as ManagerImpl
        assertNull(awaitResult().error)
        // There has been one request so far, made by the first init to fetch the settings.
        assertEquals(1, server.requests())
        assertEquals("US", manager.remoteSettings.countryCode)
        assertEquals("InMobi", manager.remoteSettings.networks[0].networkName)
        // The settings were written to a cache file whose name is built from the id with its dots
        // turned to underscores.
        assertTrue(File(app.cacheDir, "CAStatacom_example_app").exists())

        // the same id again: the same manager, which reports at once
        assertSame(manager, init("com.example.app"))
        // There is no awaitResult here: the existing manager calls the listener during init, so
        // result is already set.
        assertNull(result!!.error)

        // the next launch within the freshness window reads the cache, not the server
        ServiceLocator.managers.clear()
        val next = init("com.example.app") as ManagerImpl
        assertNull(awaitResult().error)
        assertEquals(1, server.requests())
        // The floor list read back from the cache holds the single value 2.
        assertArrayEquals(floatArrayOf(2f), next.remoteSettings.interstitialEcpm, 0f)
    }

    @Test
    fun testModeTakesDemoNetworksWithoutServer() {
        System.setProperty("cas.testMediationData", """{"networks":[{"net":"InMobi","settings":"{}"},{"net":"AdMob"}]}""")
        val manager = init("demo", testMode = true) as ManagerImpl
        assertNull(awaitResult().error)
        // Test mode reads the networks from the system property and never asks the server.
        assertEquals(0, server.requests())
        assertEquals(listOf("InMobi", "AdMob"), manager.remoteSettings.networks.map { it.networkName })
        // demo floors rank the networks in list order
        assertArrayEquals(floatArrayOf(0.002f, 0.001f), manager.remoteSettings.interstitialEcpm, 0f)
        // Test mode also provides a house ad.
        assertNotNull(manager.lastPageAd)
    }

    @Test
    fun emptyIdAndServerErrorReportFailures() {
        // An empty id yields a ManagerStub, and the error is reported at once without waiting.
        assertTrue(init("") is ManagerStub)
        assertNotNull(result!!.error)

        // the stand-in answers 404 for an id it doesn't know
        init("com.unknown.app")
        // The server's refusal of an unknown id is reported as No connection after one request.
        assertEquals("No connection", awaitResult().error)
        assertEquals(1, server.requests())
    }

    private fun consent(button: Int, gdpr: Int, ccpa: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The consent flow's dismiss listener sets this flag, which is checked after the button
        // click.
        var dismissed = false
        init("com.consent.app", activity = activity,
            flow = ConsentFlow().apply { dismissListener = ConsentFlow.OnDismissListener { dismissed = true } })
        // Waits until the consent dialog is showing before any answer is given.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // initialization waits for the user's answer
        assertNull(result)
        ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
        assertNull(awaitResult().error)
        assertTrue(dismissed)
        // The answer is saved to preferences as a pair of values under privacy_gdpr and
        // privacy_ccpa, which the two tests below pin.
        assertEquals(gdpr, app.getPreferences().getInt("privacy_gdpr", 0))
        assertEquals(ccpa, app.getPreferences().getInt("privacy_ccpa", 0))
    }

    /**
     * Accepting stores 1 for GDPR and 2 for CCPA.
     */
    @Test
    fun consentAcceptSavesAndFinishesInit() = consent(R.id.buttonAccept, 1, 2)

    /**
     * Rejecting stores the reverse pair, 2 and 1.
     */
    @Test
    fun consentRejectSavesAndFinishesInit() = consent(R.id.buttonReject, 2, 1)
}
