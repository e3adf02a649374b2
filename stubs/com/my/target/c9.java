// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class c9 {
    public static void a(String message) {
        StubCalls.record("c9.a", message);
    }
}
