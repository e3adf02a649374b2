// Stand-in for the AdColony SDK (obfuscated): the banner callbacks.
package com.adcolony.sdk;

public abstract class j_2 {
    public abstract void onRequestFilled(i_2 ad);

    public void onRequestNotFilled(x_2 zone) {
    }

    public void onClicked(i_2 ad) {
    }
}
