// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import java.util.Collection;

public class b_2 {
    public int p;
    public Looper t;
    public Collection<d> n;

    public Object e(Looper looper, e_2.a_2 dispatcher, q.p0_2 format, boolean placeholder) {
        stubs.StubCalls.record("drm.b_2.e", looper, dispatcher, format, placeholder);
        return new Object();
    }

    public static class d {
        public b_2 this$0;
        public boolean e;
        public e_2.a_2 c;
        public Object d;
    }
}
