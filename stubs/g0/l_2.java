// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package g0;

/** A codec; the host decides which formats it supports. */
public class l_2 {
    public boolean c(q.p0_2 format) throws p_2.b_2 {
        return false;
    }
}
