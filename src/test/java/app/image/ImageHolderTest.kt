/*
 * Checks that ImageHolder equality and hashCode depend on the bitmap, the Uri and the sample size
 * together, and that a base ImageLoadListener accepts onLoaded without throwing.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageHolderTest {
    @Test
    fun holdersAreEqualByBitmapSourceAndSampleSize() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val uri = Uri.parse("https://x/a.png")
        val holder = ImageHolder(bitmap, uri, 2)
        // A separately parsed Uri with the same text still matches, so the Uri takes part by
        // value.
        assertEquals(holder, ImageHolder(bitmap, Uri.parse("https://x/a.png"), 2))
        assertEquals(holder.hashCode(), ImageHolder(bitmap, Uri.parse("https://x/a.png"), 2).hashCode())
        assertEquals(ImageHolder(bitmap, null, 2), ImageHolder(bitmap, null, 2))
        assertNotEquals(holder, ImageHolder(bitmap, uri, 1))
        // A null Uri equals another null Uri but not a set one, and a second blank 1×1 bitmap
        // counts as different.
        assertNotEquals(holder, ImageHolder(bitmap, null, 2))
        assertNotEquals(holder, ImageHolder(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), uri, 2))
        // A listener that doesn't override onLoaded hears a success quietly.
        ImageLoadListener().onLoaded(holder)
    }
}
