// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import android.content.Context;

import stubs.StubCalls;

public class u0_2 {
    public static void a(u0_2 target, b_2 section, Context context, String text) {
        StubCalls.record("u0_2.a", target, section, context, text);
    }
}
