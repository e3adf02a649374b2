// Stand-in for InMobi SDK internals (obfuscated): only the members the merged callbacks call.
package com.inmobi.media;

import java.util.List;

import stubs.StubCalls;

public class ei {
    public static void c(ei tracker, List<?> visible, List<?> invisible) {
        StubCalls.record("ei.c", tracker, visible, invisible);
    }
}
