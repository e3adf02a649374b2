// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package v;

public class a_2 {
    public interface d {
        long timeUsToTargetTime(long timeUs);
    }
}
