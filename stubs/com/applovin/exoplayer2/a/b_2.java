// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.a;

/** The analytics listener; the host hands in its implementation. */
public interface b_2 {
    /** The time of an event. */
    class a_2 {
    }

    /** A set of events. */
    class b_3 {
    }
}
