// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

public class e1_2 extends l1_2 {
    public static final g_2.a_2<e1_2> e = bundle -> new e1_2();
}
