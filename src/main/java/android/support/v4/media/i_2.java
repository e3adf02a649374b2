/*
 * Wrappers that set a media URI, allow default playback parameters and query the cleartext policy.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.media.PlaybackParams;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;

public final class i_2 {
    public static void r(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void s(PlaybackParams params) {
        // Changes params in place and returns nothing.
        params.allowDefaults();
    }

    public static void t(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }
}
