// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package com.google.android.exoplayer2.drm;

/** The DRM session manager. */
public interface f_2 {
    interface b_2 {
        void release();
    }
}
