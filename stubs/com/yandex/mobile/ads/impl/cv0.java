// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the merged callbacks call.
package com.yandex.mobile.ads.impl;

public class cv0 {
    public interface b_2 {
        void a(cv0 item, int state);
    }
}
