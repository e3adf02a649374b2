/*
 * Drives ScarAdapter's two load paths under Robolectric and checks where the outcome lands: the
 * loader kept in adapter.b under the slot's key, and the handler callback recorded in Host.
 */
package app.scar

import android.os.Looper
import app.ads.AdSlotInfo
import app.loaders.InterstitialAdLoader
import com.google.android.gms.ads.FullScreenAd
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Host

@RunWith(RobolectricTestRunner::class)
class ScarAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = ScarAdapter(null, "game")

    @Test
    fun loadedAdIsKeptBySlotAndHandlerTold() {
        Host.took()
        adapter.a(context, AdSlotInfo("video", "ca-app-pub-1/2500", "S"), ScarInterstitialAdHandler())
        // Idling the main looper runs the work queued on it, so anything delivered there is in
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("S", FullScreenAd.lastRequest.adString)
        assertNotNull((adapter.b["video"] as InterstitialAdLoader).ad)
        assertEquals(listOf(listOf("ScarInterstitialAdHandler.onAdLoaded")), Host.took())
    }

    @Test
    fun failedLoadKeepsNothingAndHandlerTold() {
        Host.took()
        // Here the ad unit id is empty; the rewarded handler is expected to get code 3 with "No
        // fill", and adapter.b to keep no entry.
        adapter.b(context, AdSlotInfo("reward", "", "S"), ScarRewardedAdHandler())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adapter.b.isEmpty())
        assertEquals(listOf(listOf("ScarRewardedAdHandler.onAdFailedToLoad", 3, "No fill")), Host.took())
    }
}
