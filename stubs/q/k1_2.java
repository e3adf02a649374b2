// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package q;

public abstract class k1_2 extends u1_2 {
    public u1_2[] l;
}
