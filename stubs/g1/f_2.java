// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package g1;

public interface f_2<T> {
    void accept(T value);
}
