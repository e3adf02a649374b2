// Stand-in for the myTarget SDK (obfuscated internals): only the members the Switch runnables call.
package com.my.target;

public class d5_2 {
    public static class d {
        public static void a(d target, String value) {}
    }

    public static class e_2 {
        public void a() {
            stubs.StubCalls.record("d5_2.e_2.a", this);
        }
    }
}
