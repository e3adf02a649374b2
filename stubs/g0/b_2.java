// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package g0;

public class b_2 {
    public static String o(int value, String prefix) {
        return prefix + value;
    }
}
