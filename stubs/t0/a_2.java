// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package t0;

import android.graphics.Bitmap;
import android.text.Layout;

/** A cue: the values its builder holds. */
public class a_2 implements q.g_2 {
    public final CharSequence a;
    public final Bitmap b;
    public final Layout.Alignment c, d;
    public final float e, h, k, l, m, q;
    public final int f, g, i, j, o, p;
    public final boolean n;

    /**
     * Unlike the library's Cue, this accepts both or neither of text and bitmap.
     */
    a_2(a_3 x) {
        a = x.a; b = x.b; c = x.c; d = x.d; e = x.e; f = x.f; g = x.g; h = x.h; i = x.i;
        j = x.j; k = x.k; l = x.l; m = x.m; n = x.n; o = x.o; p = x.p; q = x.q;
    }

    /** The Bundle key of a field. */
    public static String a(int field) {
        return Integer.toString(field, 36);
    }

    /** The builder, with the library's unset values (-Float.MAX_VALUE, Integer.MIN_VALUE, black). */
    public static class a_3 {
        public CharSequence a;
        public Bitmap b;
        public Layout.Alignment c, d;
        public float e = -Float.MAX_VALUE, h = -Float.MAX_VALUE, k = -Float.MAX_VALUE, l = -Float.MAX_VALUE,
                m = -Float.MAX_VALUE, q;
        public int f = Integer.MIN_VALUE, g = Integer.MIN_VALUE, i = Integer.MIN_VALUE, j = Integer.MIN_VALUE,
                o = 0xFF000000, p = Integer.MIN_VALUE;
        public boolean n;

        public q.g_2 a() {
            return new t0.a_2(this);
        }
    }
}
