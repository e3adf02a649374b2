// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class s9 {
    public static void a(s9 target, String text) {
        StubCalls.record("s9.a", target, text);
    }
}
