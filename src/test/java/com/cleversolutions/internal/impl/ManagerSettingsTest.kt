/*
 * Tests that global settings set before a launch are saved to preferences and restored into a
 * later launch, and how cached server flags fill privacy values. unset puts every setting back to
 * its unset marker (-1 or null), so a value seen after a second launch can only have come from
 * preferences. launch initializes a test-mode manager and idles the worker, so its start-up has
 * finished when launch returns.
 */
package com.cleversolutions.internal.impl

import android.app.Application
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.services.ConnectionInfo
import com.cleversolutions.internal.services.ServiceLocator
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManagerSettingsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val privacy = ServiceLocator.privacySettings

    @Before
    fun unset() {
        CAS.settings.apply {
            loadingMode = -1
            bannerRefreshInterval = -1
            interstitialInterval = -1
            gdprConsent = null
            interstitialRedirectEnabled = null
        }
        privacy.gdprValue = -1
        privacy.ccpaValue = -1
        privacy.coppaValue = 0
    }

    @After
    fun restore() {
        unset()
        ServiceLocator.testMode = null
        ServiceLocator.managers.clear()
        ServiceLocator.networkMonitor = ConnectionInfo(null)
        CAS.manager = null
    }

    // A launch of the app: a manager in test ad mode, started on the worker
    private fun launch(id: String) {
        CAS.buildManager().withCasId(id).withTestAdMode(true).initialize(app)
        // Running the worker's queue makes settings get saved and restored before the test reads
        // them.
        shadowOf(Basement.workerHandler.looper).idle()
    }

    @Test
    fun settingsAreSavedAndRestoredFromPreferences() {
        CAS.settings.apply {
            loadingMode = 5
            bannerRefreshInterval = 45
            interstitialInterval = 20
            gdprConsent = false
            interstitialRedirectEnabled = false
        }
        launch("first")
        assertEquals(45, app.getPreferences().getInt("pref_banner_refresh", 0))
        // The second launch uses a new id and so gets a new manager, which must fill the cleared
        // settings from preferences.
        unset()
        launch("second")
        CAS.settings.apply {
            assertEquals(5, loadingMode)
            assertEquals(45, bannerRefreshInterval)
            assertEquals(20, interstitialInterval)
            assertEquals(false, gdprConsent)
            assertEquals(false, interstitialRedirectEnabled)
        }
    }

    @Test
    fun serverFlagsFillUnsetPrivacyAndNetworkOverrideWins() {
        // An explicitly set COPPA value is kept; the server's flag does not replace it.
        privacy.coppaValue = 2
        // fresh server settings cached by an earlier launch: COPPA applies, GDPR consent given
        File(app.cacheDir, "CAStatat3_flags").writeText("{\"consentFlags\":15}")
        // A timestamp of now marks the cached settings as fresh, so the launch reads the cache
        // file rather than the server.
        app.getPreferences().edit()
            .putLong("adsremotelasttimet3_flags", System.currentTimeMillis())
            .putString("AM_gdpr", "false")
            .commit()
        launch("t3.flags")
        assertEquals(2, privacy.coppaValue)
        // GDPR was unset, so it takes its value from the server flags.
        assertEquals(1, privacy.gdprValue)
        assertEquals(true, privacy.getGdprConsent("Unity"))
        // A per-network value in preferences overrides the server's consent for the network it
        // names only; other networks keep the server's true.
        assertEquals(false, privacy.getGdprConsent("AdMob"))
    }
}
