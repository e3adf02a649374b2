// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import stubs.StubCalls;

public class b0_2 {
    public static void g(b0_2 target) {
        StubCalls.record("b0_2.g", target);
    }

    public interface d {
        void a();
    }

    public static class e_2 {
        public interface a_2 {
            void a();
        }
    }
}
