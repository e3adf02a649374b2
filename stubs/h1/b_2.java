// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package h1;

/** Colour information. */
public class b_2 implements q.g_2 {
    public static final q.g_2.a_2<b_2> h = bundle -> new b_2();
}
