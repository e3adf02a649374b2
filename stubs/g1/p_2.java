// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package g1;

public class p_2 {
    public static void b(String tag, String message, Throwable error) {
        stubs.StubCalls.record("p_2.b", tag, message, error);
    }
}
