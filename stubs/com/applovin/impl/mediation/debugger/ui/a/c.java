// Stand-in for the AppLovin SDK (obfuscated internals): only the members the merged callbacks and outlines call.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import stubs.StubCalls;

public class c {
    public static void c(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit,
            com.applovin.impl.mediation.debugger.ui.d.a_2 item, com.applovin.impl.sdk.o_2 sdk,
            MaxDebuggerAdUnitDetailActivity activity) {
        StubCalls.record("debugger.ui.a.c.c", adUnit, item, sdk, activity);
    }
}
