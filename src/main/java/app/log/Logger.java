/*
 * Writes error messages to the Android log under the fixed GameAnalytics tag.
 */
package app.log;

import android.util.Log;

/** The analytics SDK's log. */
public final class Logger {
    private static final String TAG = "GameAnalytics";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
