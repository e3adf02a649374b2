// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.impl;

import stubs.StubCalls;

public class hm {
    public static void v(l8.a_2 event, e70 info, ma0 data, l8 listener) {
        StubCalls.record("hm.v", event, info, data, listener);
    }

    public static void F(l8.a_2 event, e70 info, ma0 data, l8 listener) {
        StubCalls.record("hm.F", event, info, data, listener);
    }
}
