// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package q;

public abstract class u1_2 {
    public abstract boolean p();

    public abstract b_2 g(Object uid, b_2 period);

    public static class b_2 {
        public long g;
    }
}
