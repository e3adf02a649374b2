// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the Switch runnables call.
package com.applovin.exoplayer2.b;

public interface g_2 {
    class a_2 {
        public static void b(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {}
        public static void h(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {}
        public static void d(a_2 dispatcher, Exception error) {}
        public static void g(a_2 dispatcher, String name) {}
    }
}
