/*
 * Runs SdkInfoTask twice on the calling thread: with the application context the callback gets one
 * JSONObject holding the package name, and with a null context it is not called, so the list stays
 * at one.
 */
package app.sdk

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkInfoTaskTest {
    @Test
    fun callbackGetsTheInfoAndNothingWhenTheLookupThrows() {
        val context = RuntimeEnvironment.getApplication()
        val got = mutableListOf<JSONObject>()
        SdkInfoTask(context) { got += it }.run()
        assertEquals(context.packageName, got.single().getString("packageName"))
        SdkInfoTask(null) { got += it }.run()
        assertEquals(1, got.size)
    }
}
