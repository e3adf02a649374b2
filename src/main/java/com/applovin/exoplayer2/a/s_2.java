/*
 * Holds three captured values and a kind; invoke picks one of three targets by kind, casting the
 * values to the types each target expects.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.a70;
import com.yandex.mobile.ads.impl.e70;
import com.yandex.mobile.ads.impl.hm;
import com.yandex.mobile.ads.impl.l8;
import com.yandex.mobile.ads.impl.ma0;

// Shared callback; the kind given to the constructor selects what it dispatches.
public final class s_2 implements p_2.a_2, g1.o_2.a_2, a70.a_2 {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public s_2(Object first, Object second, Object third, int kind) {
        c = kind;
        d = first;
        e = second;
        f = third;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        Object third = this.f;
        Object second = this.e;
        Object first = this.d;
        switch (kind) {
            case 0:
                // Kind 0 forwards to a_2.F with the values cast to b_2.a_2, v_2 and h_2.
                a_2.F((b_2.a_2) first, (com.applovin.exoplayer2.v_2) second, (h_2) third, (b_2) listener);
                return;
            // Kind 1 ignores the captured values and calls q, W and r on the listener in that
            // order.
            case 1:
                {
                    r.b_2 target = (r.b_2) listener;
                    target.q();
                    target.W();
                    target.r();
                    return;
                }
            // Kinds other than 0 and 1 treat the listener as an l8 and forward the values to hm.F.
            default:
                hm.F((l8.a_2) first, (e70) second, (ma0) third, (l8) listener);
                return;
        }
    }
}
