// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

/** A rating. */
public abstract class l1_2 implements g_2 {
}
