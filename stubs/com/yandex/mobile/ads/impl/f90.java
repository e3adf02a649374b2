// Stand-in for the Yandex Mobile Ads SDK (obfuscated internals): only what DispatchTask names.
package com.yandex.mobile.ads.impl;

public class f90 {
}
