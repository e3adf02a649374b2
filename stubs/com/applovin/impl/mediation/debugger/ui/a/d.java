// Stand-in for the AppLovin SDK (obfuscated internals): only the members the merged callbacks and outlines call.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import stubs.StubCalls;

public class d {
    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, com.applovin.impl.sdk.o_2 sdk,
            MaxDebuggerAdUnitDetailActivity activity) {
        StubCalls.record("debugger.ui.a.d.b", adUnit, sdk, activity);
    }
}
