// Stand-in for the AdColony SDK (obfuscated): a zone.
package com.adcolony.sdk;

public class x_2 {
    /** Id, type (1 banner, 0 full screen), reward option. */
    public String a;
    public int d;
    public boolean i;

    public x_2(String id) {
        a = id;
    }

    static x_2 notFilled(String id, int type) {
        x_2 zone = new x_2(id);
        zone.d = type;
        return zone;
    }

    /** Whether the zone is valid. */
    public boolean c() {
        return true;
    }

    /** Logs an unknown zone. */
    public static void b() {
    }
}
