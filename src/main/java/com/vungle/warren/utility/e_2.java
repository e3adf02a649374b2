package com.vungle.warren.utility;

import com.cleversolutions.internal.mediation.PrintLogKt;

/**
 * Log helpers of the mediation.
 */
public final class e_2 {

    private e_2() {
    }

    /** Logs "tag message" under the CAS tag with an android.util.Log priority. */
    public static void P(String tag, String message, int level) {
        PrintLogKt.printLog(tag, message, level);
    }
}
