// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the Switch runnables call.
package com.applovin.exoplayer2.l;

public class w_2 {
    public static void a(w_2 target, b_2 event) {}

    public static class b_2 {
    }
}
