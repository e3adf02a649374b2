// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the Switch runnables call.
package com.applovin.exoplayer2.d;

public interface g_2 {
    class a_2 {
        public static void e(a_2 dispatcher, g_2 listener) {}

        public void a() {
            stubs.StubCalls.record("d.g_2.a_2.a", this);
        }
    }
}
