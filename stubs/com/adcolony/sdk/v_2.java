// Stand-in for the AdColony SDK (obfuscated): the reward listener.
package com.adcolony.sdk;

public interface v_2 {
    void onReward(u_2 reward);
}
