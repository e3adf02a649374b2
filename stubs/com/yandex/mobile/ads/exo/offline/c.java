// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.exo.offline;

import com.yandex.mobile.ads.impl.cv0;

import stubs.StubCalls;

public class c {
    public static void b(c target, cv0 item, int state) {
        StubCalls.record("offline.c.b", target, item, state);
    }
}
