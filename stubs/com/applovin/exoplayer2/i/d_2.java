// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.i;

import stubs.StubCalls;

public class d_2 {
    public void a(k_2 buffer) {
        StubCalls.record("i.d_2.a", this, buffer);
    }
}
