// Stand-in for the AdColony SDK (obfuscated): a filled full-screen ad. Show opens it, rewards
// through the reward listener set, then closes it, on the main looper.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class o_2 {
    /** The zone id. */
    public final String i;
    private final t_2 listener;

    o_2(String zone, t_2 listener) {
        i = zone;
        this.listener = listener;
    }

    /** Whether the ad expired. */
    public boolean b() {
        return false;
    }

    /** Shows the ad; true when it will be shown. */
    public boolean e() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            if (a_2.rewardListener != null) a_2.rewardListener.onReward(new u_2());
            listener.onClosed(this);
        });
        return true;
    }

    /** Destroys the ad. */
    public boolean a() {
        return true;
    }

}
