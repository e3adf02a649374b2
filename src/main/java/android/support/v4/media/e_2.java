/*
 * Thin wrappers over Icon and MediaDrm calls, each forwarding its arguments to one platform
 * method.
 */
package android.support.v4.media;

import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.MediaDrm;

public final class e_2 {
    public static Icon d(byte[] data, int size) {
        // Reads from offset 0, so size counts from the start of data.
        return Icon.createWithData(data, 0, size);
    }

    public static void k(Icon icon, PorterDuff.Mode tintMode) {
        icon.setTintMode(tintMode);
    }

    public static void m(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener listener) {
        mediaDrm.setOnKeyStatusChangeListener(listener, null);
    }
}
