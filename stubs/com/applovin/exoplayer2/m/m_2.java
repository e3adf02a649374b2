// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.m;

import android.view.Display;

import stubs.StubCalls;

public class m_2 {
    public static void a(m_2 helper, Display display) {
        StubCalls.record("m.m_2.a", helper, display);
    }

    public static class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
