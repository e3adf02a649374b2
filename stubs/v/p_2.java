// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package v;

/** Stream metadata: the sample rate (e) and the total sample count (j). */
public class p_2 {
    public int e;
    public long j;
}
