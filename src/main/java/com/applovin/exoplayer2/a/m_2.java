/*
 * Captures an event source plus an info and a data value and, on invoke, passes all three with the
 * listener to a_2.r for kind 0 or a_2.J for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class m_2 implements p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final com.applovin.exoplayer2.h.j_2 e;
    public final com.applovin.exoplayer2.h.m_2 f;

    /**
     * Kind comes last among the arguments; nothing is validated, so a wrong type fails only at
     * dispatch.
     */
    public m_2(b_2.a_2 source, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data, int kind) {
        c = kind;
        d = source;
        e = info;
        f = data;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        com.applovin.exoplayer2.h.j_2 info = this.e;
        b_2.a_2 source = this.d;
        com.applovin.exoplayer2.h.m_2 data = this.f;
        switch (kind) {
            case 0:
                a_2.r(source, info, data, (b_2) listener);
                return;
            default:
                a_2.J(source, info, data, (b_2) listener);
                return;
        }
    }
}
