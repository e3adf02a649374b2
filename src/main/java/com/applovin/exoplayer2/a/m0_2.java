/*
 * Holds one captured target and a kind, and forwards each callback after casting the target to the
 * type that call needs; only invoke reads the kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.my.target.a6_2;
import com.my.target.d5_2;
import com.my.target.v0_2;

import q.g1_2;
import q.i1_2;

import u2.d;

// Shared callback; the kind given to the constructor selects what it dispatches.
public final class m0_2 implements p_2.a_2, g1.o_2.a_2, com.my.target.b0_2.e_2.a_2, v0_2.a_2, com.my.target.l_2.b_2,
        q7.o_2.b_2 {
    public final int c;
    public final Object d_3;

    public m0_2(Object target, int kind) {
        c = kind;
        d_3 = target;
    }

    @Override
    public final void a() {
        com.my.target.b0_2.g((com.my.target.b0_2) d_3);
    }

    @Override
    public final void d() {
        ((d5_2.e_2) d_3).a();
    }

    @Override
    public final void invoke(Object listener) {
        int kind = c;
        Object target = this.d_3;
        switch (kind) {
            case 0:
                a_2.q((b_2.a_2) target, (b_2) listener);
                return;
            case 1:
                {
                    g1_2 info = (g1_2) target;
                    i1_2.c playerListener = (i1_2.c) listener;
                    // Both loading callbacks receive the same info.g flag, onLoadingChanged first,
                    // then onIsLoadingChanged.
                    playerListener.onLoadingChanged(info.g);
                    playerListener.onIsLoadingChanged(info.g);
                    return;
                }
            case 2:
                {
                    // The metadata comes from field K of the owner's enclosing instance, read at
                    // dispatch time rather than when this object was built.
                    q.f0_2.b_2 owner = (q.f0_2.b_2) target;
                    ((i1_2.c) listener).onMediaMetadataChanged(owner.this$0.K);
                    return;
                }
            // Any kind above 2 ignores the target and only reports removed DRM keys.
            default:
                ((r.b_2) listener).onDrmKeysRemoved();
                return;
        }
    }

    @Override
    public final void a(com.my.target.o_2 response, String text) {
        // The response must be an a6_2; it goes with the text and the captured target to the
        // static d.a.
        d.a((d) d_3, (a6_2) response, text);
    }
}
