// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package q;

public class m0_2 {
    public static void b(j1_2 message) throws n_2 {
        stubs.StubCalls.record("m0_2.b", message);
        if (message.error != null) throw message.error;
    }

    /** The playback-info update listener (no method is left in the callers). */
    public interface e_2 {
    }

    public static class d {
        public g1_2 b;
        public int c, e, g;
        public boolean d, f;
    }
}
