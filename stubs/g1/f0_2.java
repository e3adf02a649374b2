// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package g1;

/** Utilities. */
public class f0_2 {
    public static int a = android.os.Build.VERSION.SDK_INT;

    /** The value, constrained to [min, max]. */
    public static long i(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
