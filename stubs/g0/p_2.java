// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package g0;

import java.util.regex.Pattern;

/** Codec lookup. */
public class p_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    public static class b_2 extends Exception {
    }

    public interface f_2 {
        int getScore(Object candidate);
    }
}
