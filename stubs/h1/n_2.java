// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package h1;

/** A video size. */
public class n_2 {
    public int c;
}
