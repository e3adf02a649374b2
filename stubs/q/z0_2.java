// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

public class z0_2 {
    public a_2 c;

    public interface a_2 {
        void s(m1.d0_2<?> list, o0.q_2.b_2 listener);
    }
}
