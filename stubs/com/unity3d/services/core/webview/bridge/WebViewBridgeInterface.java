// Stand-in for the Unity Ads SDK internals: only the members the merged callbacks call.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import stubs.StubCalls;

public class WebViewBridgeInterface {
    public void onHandleCallback(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
            JavaScriptReplyProxy replyProxy) {
        StubCalls.record("WebViewBridgeInterface.onHandleCallback", this, view, message, sourceOrigin, isMainFrame, replyProxy);
    }
}
