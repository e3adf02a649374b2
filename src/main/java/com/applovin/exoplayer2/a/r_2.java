/*
 * Holds two captured objects, an int and a kind; invoke uses them only for kind 0, passing source,
 * entry and the int with the listener to a_2.e0.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.l.p_2;

public final class r_2 implements p_2.a_2, g1.o_2.a_2 {
    public final int c;
    public final Object e;
    public final Object f;
    public final int d;

    /**
     * The int value comes first and the kind last.
     */
    public r_2(int value, Object first, Object second, int kind) {
        c = kind;
        e = first;
        f = second;
        d = value;
    }

    @Override
    public final void invoke(Object target) {
        switch (c) {
            case 0:
                {
                    b_2.a_2 source = (b_2.a_2) this.e;
                    ab entry = (ab) this.f;
                    b_2 listener = (b_2) target;
                    a_2.e0(source, entry, d, listener);
                    return;
                }
            // Other kinds ignore all captured values and only call X on the listener.
            default:
                ((r.b_2) target).X();
                return;
        }
    }
}
