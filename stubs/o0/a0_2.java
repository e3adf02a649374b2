// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package o0;

public class a0_2 {
    public static class b_2 {
        public com.google.android.exoplayer2.drm.f_2.b_2 b;
    }
}
