/*
 * Holds three captured values and a kind in one object serving four callback interfaces, each
 * method casting the values to what its call expects. Only invoke reads the kind.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.my.target.e9;
import com.my.target.u0_2;
import com.yandex.mobile.ads.impl.a70;
import com.yandex.mobile.ads.impl.e70;
import com.yandex.mobile.ads.impl.hm;
import com.yandex.mobile.ads.impl.l8;
import com.yandex.mobile.ads.impl.ma0;

// Shared callback; the kind given to the constructor selects what it dispatches.
public final class n_2 implements p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, e9.a_2, a70.a_2 {
    public final int c_4;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * Values are stored as given; their types must fit the callback that will run, or a
     * ClassCastException follows.
     */
    public n_2(Object first, Object second, Object third, int kind) {
        c_4 = kind;
        d = first;
        e = second;
        f = third;
    }

    @Override
    public final void a(String text) {
        // Ignores the kind and passes the three values plus the received text to u0_2.a.
        u0_2.a((u0_2) d, (com.my.target.b_2) e, (Context) f, text);
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c_4;
        Object third = this.f;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            case 0:
                a_2.l((b_2.a_2) first, (com.applovin.exoplayer2.v_2) second, (h_2) third, (b_2) listener);
                return;
            default:
                // Any kind other than 0 switches to a different listener type, l8, with l8.a_2,
                // e70 and ma0 values forwarded to hm.v.
                hm.v((l8.a_2) first, (e70) second, (ma0) third, (l8) listener);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // The new activity must be a MaxDebuggerAdUnitDetailActivity or the cast throws.
        com.applovin.impl.mediation.debugger.ui.a.c.c((com.applovin.impl.mediation.debugger.b.a.a_2) d,
                (com.applovin.impl.mediation.debugger.ui.d.a_2) e, (com.applovin.impl.sdk.o_2) f,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
