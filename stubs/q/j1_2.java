// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package q;

public class j1_2 {
    /** The error its target throws when the message is delivered (none: null). */
    public n_2 error;
}
