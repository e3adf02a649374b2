// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

/** A timeout, with the operation that timed out. */
public class o0_2 extends RuntimeException {
    public final int a;

    public o0_2(int operation) {
        a = operation;
    }
}
