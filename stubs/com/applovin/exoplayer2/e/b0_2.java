// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public class b0_2 {
    /** The default of l_2.a: the factory's plain extractors. */
    public static h_2[] a(l_2 factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
