// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

public class r1_2 extends l1_2 {
    public static final g_2.a_2<r1_2> f = bundle -> new r1_2();
}
