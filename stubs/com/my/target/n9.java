// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class n9 {
    public void b(boolean value) {
        StubCalls.record("n9.b", this, value);
    }
}
