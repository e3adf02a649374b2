// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.impl;

/** An analytics listener; the host hands in its implementation. */
public interface l8 {
    class a_2 {
    }
}
