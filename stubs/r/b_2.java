// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package r;

/** The analytics listener; its callbacks default to nothing, as in the library. */
public interface b_2 {
    default void onSeekProcessed() {}

    default void c0() {}

    default void g0() {}

    default void D() {}

    default void t0() {}

    default void o0() {}

    default void X() {}

    default void q() {}

    default void W() {}

    default void r() {}

    default void onDrmKeysRemoved() {}
}
