// Stand-in for the AdColony SDK (obfuscated): the controller and its zones.
package com.adcolony.sdk;

import java.util.HashMap;

public class l0_2 {
    /** Whether the SDK is configured. */
    public static boolean c;
    private static final l0_2 controller = new l0_2();

    /** Shut down, or disabled. */
    public boolean B, C;
    /** The known zones by id. */
    public final HashMap<String, x_2> u = new HashMap<>();

    public static boolean f() {
        return c;
    }

    public static l0_2 d() {
        return controller;
    }
}
