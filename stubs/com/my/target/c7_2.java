// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class c7_2 {
    public void a() {
        StubCalls.record("c7_2.a", this);
    }
}
