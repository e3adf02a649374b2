// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.impl;

public class qf {
    public interface a_2 {
        void a(long requestLength, long bytesCached, long newBytesCached);
    }
}
