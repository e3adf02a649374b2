// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.h;

import stubs.StubCalls;

public interface q_2 {
    class a_2 {
        public static void a(a_2 dispatcher, q_2 listener, j_2 info, m_2 data) {
            StubCalls.record("h.q_2.a_2.a", dispatcher, listener, info, data);
        }
    }
}
