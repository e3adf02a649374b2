// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only what the merged callbacks name.
package com.yandex.mobile.ads.common;

public interface BidderTokenLoadListener {
}
