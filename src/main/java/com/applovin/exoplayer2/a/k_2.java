/*
 * Wraps one captured target and an int kind in an object that can stand in for thirteen callback
 * interfaces; each callback casts the target to the type its call needs and forwards to it. Only
 * a(), invoke and a(boolean) look at the kind; the rest ignore it. getScore turns a check that may
 * throw into a three-valued score.
 */
package com.applovin.exoplayer2.a;

import android.net.Uri;
import android.view.Display;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.drm.e_2;
import com.my.target.a4_2;
import com.my.target.c7_2;
import com.my.target.common.MyTargetActivity;
import com.my.target.d2_2;
import com.my.target.d6_2;
import com.my.target.n9;
import com.my.target.p9;
import com.my.target.r9;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout;
import com.yandex.div.internal.widget.tabs.TabView;
import com.yandex.mobile.ads.impl.cv0;

import java.util.List;

import q.g1_2;
import q.i1_2;
import q.p0_2;

// Shared callback; the kind given to the constructor selects what it dispatches.
public final class k_2 implements p_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, g1.o_2.a_2, g1.f_2, g0.p_2.f_2,
        a4_2.b_2, com.my.target.n0_2.a_2, d2_2.a_2, p9.a_2, r9.d, WebViewCompat.WebMessageListener, TabView.a_2,
        cv0.b_2 {
    public final int c_4;
    public final Object d;

    /**
     * No checks are made; a target of the wrong type surfaces as a ClassCastException when a
     * callback runs.
     */
    public k_2(Object target, int kind) {
        c_4 = kind;
        d = target;
    }

    @Override
    public final void a() {
        int kind = this.c_4;
        Object target = d;
        switch (kind) {
            // Kind 7 calls a() on a c7_2; every other kind finishes the target as a
            // MyTargetActivity.
            case 7:
                ((c7_2) target).a();
                return;
            default:
                ((MyTargetActivity) target).finish();
                return;
        }
    }

    @Override
    public final void accept(Object listener) {
        // Ignores the kind: the captured target is the Exception handed to each listener's e
        // method.
        Exception error = (Exception) d;
        ((e_2.a_2) listener).e(error);
    }

    @Override
    public final void c() {
        ((a4_2) d).c();
    }

    @Override
    public final int d() {
        // Reads the value through the static BaseIndicatorTabLayout.f on the captured layout.
        return BaseIndicatorTabLayout.f((BaseIndicatorTabLayout) d);
    }

    @Override
    public final int getScore(Object candidate) {
        p0_2 entry = (p0_2) d;
        g0.l_2 info = (g0.l_2) candidate;
        // -1 survives only when c throws g0.p_2.b_2; otherwise the score is 1 when c accepts the
        // entry and 0 when it does not. Other exception types still propagate.
        int score = -1;
        try {
            score = info.c(entry) ? 1 : 0;
        } catch (g0.p_2.b_2 ignored) {}
        return score;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c_4;
        Object target = d;
        // Kind 0 forwards to a_2.I, kind 2 reports info.f as the player error, and any other kind
        // treats the target as a list of cues.
        switch (kind) {
            case 0:
                a_2.I((b_2.a_2) target, (b_2) listener);
                return;
            case 2:
                {
                    g1_2 info = (g1_2) target;
                    i1_2.c playerListener = (i1_2.c) listener;
                    playerListener.onPlayerErrorChanged(info.f);
                    return;
                }
            default:
                {
                    List list = (List) target;
                    ((i1_2.c) listener).onCues(list);
                    return;
                }
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        // Passes the captured object and the new display to the static a method.
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) d, display);
    }

    /**
     * Hands every posted message, with all its arguments, to the bridge unchanged.
     */
    @Override
    public final void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
            JavaScriptReplyProxy replyProxy) {
        ((WebViewBridgeInterface) d).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override
    public final void a(cv0 item, int state) {
        com.yandex.mobile.ads.exo.offline.c.b((com.yandex.mobile.ads.exo.offline.c) d, item, state);
    }

    @Override
    public final void a(boolean value) {
        int kind = this.c_4;
        Object target = d;
        // Kind 8 passes the flag with the target to d6_2.a; other kinds call b on the target as an
        // n9.
        switch (kind) {
            case 8:
                d6_2.a((d6_2) target, value);
                return;
            default:
                ((n9) target).b(value);
                return;
        }
    }
}
