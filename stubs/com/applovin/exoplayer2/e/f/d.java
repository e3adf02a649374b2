// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.e.f;

import com.applovin.exoplayer2.e.h_2;

import stubs.StubCalls;

public class d implements h_2 {
    public static boolean f(int majorVersion, int id0, int id1, int id2, int id3) {
        StubCalls.record("e.f.d.f", majorVersion, id0, id1, id2, id3);
        return false;
    }

    public static h_2[] e() {
        return new h_2[]{new d()};
    }
}
