// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package o0;

import q.p0_2;

/** A track group: its id and formats. */
public class g0_2 implements q.g_2 {
    public static int g;
    public final int c_4;
    public final String d;
    public final p0_2[] e;

    public g0_2(String id, p0_2... formats) {
        d = id;
        e = formats;
        c_4 = formats.length;
    }
}
