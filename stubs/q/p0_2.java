// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

import android.os.Bundle;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/** A media format; every value its builder holds. */
public class p0_2 implements g_2 {
    public static final p0_2 I = new p0_2(new a_2());
    /** Its creator; the host sets it (the merged helper's format branch). */
    public static g_2.a_2<?> J;
    public final String c_4, d_3, e, k, m, n;
    public final int f, g, h, i, o, s, t, v, y, A, B, C, D, E, F, G;
    public final Metadata l;
    public final List<byte[]> p;
    public final DrmInitData q;
    public final long r;
    public final float u, w;
    public final byte[] x;
    public final h1.b_2 z;

    public p0_2() {
        this(new a_2());
    }

    public p0_2(a_2 b) {
        c_4 = b.a; d_3 = b.b; e = b.c; f = b.d; g = b.e; h = b.f; i = b.g; k = b.h; l = b.i; m = b.j;
        // A null initialization-data list stays null here; the library's Format turns it into an
        // empty list.
        n = b.k; o = b.l; p = b.m; q = b.n; r = b.o; s = b.p; t = b.q; u = b.r; v = b.s; w = b.t;
        x = b.u; y = b.v; z = b.w; A = b.x; B = b.y; C = b.z; D = b.A; E = b.B; F = b.C; G = b.D;
    }

    /** The Bundle key of a field. */
    public static String c(int field) {
        return Integer.toString(field, 36);
    }

    /** The builder, with the library's unset values. */
    public static class a_2 {
        public String a, b, c, h, j, k;
        public int d, e, l = -1, f = -1, g = -1, p = -1, q = -1, s, v = -1, x = -1, y = -1, z = -1, A, B, C = -1, D;
        public Metadata i;
        public List<byte[]> m;
        public DrmInitData n;
        public long o = Long.MAX_VALUE;
        public float r = -1f, t = 1f;
        public byte[] u;
        public h1.b_2 w;
    }
}
