// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.h;

import stubs.StubCalls;

public class u_2 {
    public static class a_2 {
        public static s_2 b(com.applovin.exoplayer2.e.l_2 extractorsFactory) {
            StubCalls.record("h.u_2.a_2.b", extractorsFactory);
            return new s_2() {
            };
        }
    }
}
