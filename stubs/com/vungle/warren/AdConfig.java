// Stand-in for the Vungle SDK: play settings (d = muted) and banner sizes.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { BANNER, BANNER_LEADERBOARD, VUNGLE_MREC }

    public void d(boolean muted) {
    }
}
