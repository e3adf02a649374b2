// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

/** The thumb rating: unrated, or thumbs up or down. */
public class t1_2 extends l1_2 {
    /** Its creator; the host sets it (the merged helper's thumb-rating branch). */
    public static g_2.a_2<?> f;
    public final boolean rated;
    public final boolean thumbsUp;

    public t1_2() {
        rated = false;
        thumbsUp = false;
    }

    public t1_2(boolean thumbsUp) {
        rated = true;
        this.thumbsUp = thumbsUp;
    }
}
