// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package q;

import java.util.List;

public class f0_2 {
    public int D, E, G, f0;
    public boolean F;
    public long g0;
    public g1_2 e0;
    public List<Object> o;
    public u1_2.b_2 n;
    public w0_2 K;
    public static int h0;

    public void B(g1_2 info, int a, int b, boolean c, boolean d, int e, long f, int g) {
        stubs.StubCalls.record("f0_2.B", info, a, b, c, d, e, f, g);
    }

    public static class b_2 {
        public f0_2 this$0;
    }

    public static class d {
        public u1_2 b;
    }
}
