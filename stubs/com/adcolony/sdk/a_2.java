// Stand-in for the AdColony SDK facade (obfuscated): the ad requests. A non-empty zone id fills on
// the main looper; an empty one is not filled (a valid zone without fill).
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    static String appId = "";
    static Context context;
    static v_2 rewardListener;

    /** The configured app id; empty before configure. */
    public static String i() {
        return appId;
    }

    /** Banner request. */
    public static void j(String zone, j_2 listener, f_2 size, e_2 options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zone.isEmpty()) listener.onRequestNotFilled(x_2.notFilled(zone, 1));
            else listener.onRequestFilled(new i_2(context, zone, listener));
        });
    }

    /** Full-screen request; the SDK learns the filled zone, which has the reward option. */
    public static void k(String zone, t_2 listener, e_2 options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zone.isEmpty()) {
                listener.onRequestNotFilled(x_2.notFilled(zone, 0));
                return;
            }
            x_2 known = new x_2(zone);
            known.i = true;
            l0_2.d().u.putIfAbsent(zone, known);
            listener.onRequestFilled(new o_2(zone, listener));
        });
    }

    /** The reward listener of the next shows. */
    public static void m(v_2 listener) {
        rewardListener = listener;
    }
}
