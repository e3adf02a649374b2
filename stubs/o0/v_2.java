// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package o0;

/** The media-source event listener; the host hands in its implementation. */
public interface v_2 {
    void v(int windowIndex, Object periodId, k_2 info, n_2 data);

    class a_2 {
        public int a;
        public Object b;
    }
}
