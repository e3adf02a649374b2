// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only the members the Switch runnables and CallbackTask call.
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
