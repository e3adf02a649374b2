// Stand-in for the AppLovin SDK (obfuscated internals): only the members the merged callbacks and outlines call.
package com.applovin.impl.sdk;

import stubs.StubCalls;

/** The SDK logger. */
public class x_2 {
    public void b(String tag, String message) {
        StubCalls.record("x_2.b", this, tag, message);
    }
}
