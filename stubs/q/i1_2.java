// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package q;

import java.util.List;

/** The player; its listener's callbacks default to nothing, as in the library. */
public interface i1_2 {
    interface c {
        default void onPlayerError(n_2 error) {}

        default void onPlayerErrorChanged(n_2 error) {}

        default void onCues(List cues) {}

        default void onLoadingChanged(boolean isLoading) {}

        default void onIsLoadingChanged(boolean isLoading) {}

        default void onMediaMetadataChanged(w0_2 metadata) {}

        default void onVideoSizeChanged(h1.n_2 videoSize) {}
    }
}
