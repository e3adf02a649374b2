/*
 * Runs static helpers on d under Robolectric: name lookups by index, a layout-rule setter, a
 * dispatcher listing, string building, and four logging calls whose effect is read back from the
 * calls recorded in Host.
 */
package android.support.v4.media

import android.widget.RelativeLayout
import com.applovin.impl.sdk.x_2
import com.applovin.mediation.MaxAdListener
import com.inmobi.media.go
import com.inmobi.media.hp
import com.ironsource.mediationsdk.logger.IronLog
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Host

/** d holds outlines that several SDKs share. */
@RunWith(RobolectricTestRunner::class)
class OutlinesTest {
    @Test
    fun timeUnitAndIndicatorAnimationNames() {
        // Indexes just past either end of each named range (0 and 6, then 0 and 4) are expected to
        // give the text "null".
        assertEquals(listOf("null", "TIME_UNIT_UNKNOWN", "DAY", "WEEK", "MONTH", "YEAR", "null"), (0..6).map { d.k(it) })
        assertEquals(listOf("null", "SCALE", "WORM", "SLIDER", "null"), (0..4).map { d.l(it) })
    }

    @Test
    fun ruleAnchorMainDispatcherAndLogMessages() {
        val params = RelativeLayout.LayoutParams(1, 1)
        d.e("@+id/anchor", 5, params, RelativeLayout.BELOW)
        // With a start of 5, the text after "@+id/" is "anchor", and the BELOW rule is expected to
        // hold that text's hash; a start of 3 on the two-character "id" runs past its end.
        assertEquals("anchor".hashCode(), params.rules[RelativeLayout.BELOW])
        assertThrows(StringIndexOutOfBoundsException::class.java) { d.e("id", 3, params, RelativeLayout.BELOW) }
        assertEquals(listOf("kotlinx.coroutines.android.AndroidDispatcherFactory"), d.d().asSequence().map { it!!.javaClass.name }.toList())
        assertEquals("Ad 1, next", d.b("Ad ", 1, ", ").append(d.c("ne", "xt")).toString())

        // The result is dropped so that the list read later holds only the four logging calls
        // below.
        Host.took()
        val logger = x_2()
        val listener = Host.listener(MaxAdListener::class.java) as MaxAdListener
        val reporter = go()
        val error = JSONException("bad")
        d.f(StringBuilder("shown: "), listener, logger, "MAX")
        d.g(StringBuilder("Pangle: "), "loaded", IronLog.ADAPTER_API)
        d.i(RuntimeException(), StringBuilder("failed: "))
        d.j(error, reporter)
        val calls = Host.took()
        assertEquals(listOf(listOf("x_2.b", logger, "MAX", "shown: listener"), listOf("IronLog.verbose", IronLog.ADAPTER_API, "Pangle: loaded"),
            listOf("c9.a", "failed: null")), calls.take(3))
        // The fourth record's third element is an hp, and its cause must be the very JSONException
        // passed to d.j, not a copy or a wrapper.
        assertSame(error, (calls[3][2] as hp).cause)
    }
}
