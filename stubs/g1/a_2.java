// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package g1;

public class a_2 {
    public static void e(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void b(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }
}
