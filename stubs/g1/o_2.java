// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package g1;

/** The listener set: its events. */
public class o_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
