// Stand-in for the AdColony SDK (obfuscated): its log.
package com.adcolony.sdk;

public class s_2 {
    public static void b(int level, int type, String message, boolean report) {
    }

    /** The hash of an unboxed enum value. */
    public static int c(int value) {
        return value;
    }
}
