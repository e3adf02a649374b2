// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class d6_2 {
    public static void a(d6_2 target, boolean value) {
        StubCalls.record("d6_2.a", target, value);
    }
}
