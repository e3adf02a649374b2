// Stand-in for the Yandex Mobile Ads SDK: told when the SDK is initialized.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
