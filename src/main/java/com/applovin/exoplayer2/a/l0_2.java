/*
 * Captures an event source and an int value; invoke passes both with the listener to a_2.w for
 * kind 0 and to a_2.S for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class l0_2 implements p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final int e;

    /**
     * Arguments arrive value first, kind last, and are stored unchecked.
     */
    public l0_2(b_2.a_2 source, int value, int kind) {
        c = kind;
        d = source;
        e = value;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.c;
        b_2.a_2 source = this.d;
        int value = this.e;
        switch (kind) {
            case 0:
                a_2.w(source, value, (b_2) listener);
                return;
            default:
                a_2.S(source, value, (b_2) listener);
                return;
        }
    }
}
