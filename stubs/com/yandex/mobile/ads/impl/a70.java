// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.impl;

public class a70 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
