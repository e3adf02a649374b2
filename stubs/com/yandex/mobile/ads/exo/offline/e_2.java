// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.exo.offline;

import stubs.StubCalls;

public class e_2 {
    public static void a(e_2 target, long requestLength, long bytesCached, long newBytesCached) {
        StubCalls.record("offline.e_2.a", target, requestLength, bytesCached, newBytesCached);
    }
}
