// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class a4_2 {
    public void c() {
        StubCalls.record("a4_2.c", this);
    }

    public interface b_2 {
        void c();
    }
}
