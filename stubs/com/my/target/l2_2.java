// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class l2_2 {
    public static void a(l2_2 target) {
        StubCalls.record("l2_2.a", target);
    }
}
