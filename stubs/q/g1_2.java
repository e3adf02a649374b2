// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package q;

public class g1_2 {
    public u1_2 a;
    public PeriodId b;
    public long d, s;
    public n_2 f;
    public boolean g;

    /** The period id (its obfuscated name is not named by the callers). */
    public static class PeriodId {
        public Object a;

        public boolean a() {
            return false;
        }
    }
}
