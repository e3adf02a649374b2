/*
 * Captures an event source, an int and two an.e_2 values, and on invoke passes them with the
 * listener, cast to b_2, to a_2.f0.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;

public final class o_2 implements p_2.a_2 {
    public final b_2.a_2 c;
    public final int d;
    public final an.e_2 e;
    public final an.e_2 f;

    public o_2(b_2.a_2 c, an.e_2 previous, an.e_2 f, int d) {
        this.c = c;
        this.d = d;
        e = previous;
        this.f = f;
    }

    @Override
    public final void invoke(Object target) {
        an.e_2 next = this.f;
        b_2 listener = (b_2) target;
        // The int goes second, ahead of both an.e_2 values, unlike the constructor's order.
        a_2.f0(c, d, e, next, listener);
    }
}
