// Stand-in for InMobi SDK internals (obfuscated): only the members the merged callbacks call.
package com.inmobi.media;

import stubs.StubCalls;

public class go {
    public void a(hp error) {
        StubCalls.record("go.a", this, error);
    }
}
