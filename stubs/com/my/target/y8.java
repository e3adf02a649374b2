// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

import android.content.Context;

import java.util.Map;

import stubs.StubCalls;

public class y8 {
    public static void c(y8 target, w8 item, Map params, Context context) {
        StubCalls.record("y8.c", target, item, params, context);
    }
}
