// Stand-in for InMobi SDK internals (obfuscated): only the members the merged callbacks call.
package com.inmobi.media;

/** An error report wrapping its cause. */
public class hp {
    public final Exception cause;

    public hp(Exception cause) {
        this.cause = cause;
    }
}
