// Stand-in for the Unity Ads SDK internals: only the members the Switch runnables and CallbackTask call.
package com.unity3d.services.core.webview;

import android.webkit.ValueCallback;

public class WebView {
    public static void a(WebView view, String script, ValueCallback<String> callback) {}
}
