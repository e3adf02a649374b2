/*
 * Calls h_2.g, f_2.i and e_2.d and reads the built Icon or text back, checking that each argument
 * landed where the platform expects it: resource id and package, HTML mode and source, and a data
 * length of 3 taken from a 4-byte array.
 */
package android.support.v4.media;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Icon;
import android.text.Html;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformOutlinesTest {
    @Test
    public void outlinesPassTheirArgumentsInThePlatformOrder() {
        Icon icon = h_2.g(0x7f020001, "com.example.app");
        assertEquals("com.example.app", icon.getResPackage());
        assertEquals(0x7f020001, icon.getResId());

        assertEquals("bold", f_2.i(Html.FROM_HTML_MODE_LEGACY, "<b>bold</b>").toString());

        byte[] png = {1, 2, 3, 4};
        Icon data = e_2.d(png, 3);
        assertEquals(Icon.TYPE_DATA, data.getType());
        assertEquals(3, data.getDataLength());
    }
}
