// Stand-in for the IronSource SDK utilities: the SDK version.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    /**
     * Fixed here; the real SDK reports the version it was built as.
     */
    public static String getSDKVersion() {
        return "7.3.0";
    }
}
