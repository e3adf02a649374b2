// Stand-in for the AdColony SDK (obfuscated): the full-screen ad callbacks.
package com.adcolony.sdk;

public abstract class t_2 {
    public abstract void onRequestFilled(o_2 ad);

    public void onRequestNotFilled(x_2 zone) {
    }

    public void onOpened(o_2 ad) {
    }

    public void onLeftApplication(o_2 ad) {
    }

    public void onClicked(o_2 ad) {
    }

    public void onClosed(o_2 ad) {
    }

    public void onExpiring(o_2 ad) {
    }
}
