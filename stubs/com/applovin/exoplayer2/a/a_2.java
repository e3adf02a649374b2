// Stand-in for the AppLovin SDK's ExoPlayer copy (R8 output): only the members the merged callbacks call.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.v_2;

import stubs.StubCalls;

/** The analytics collector: each static tells one listener about one event. */
public class a_2 {
    /**
     * Each static here only records its name and arguments through StubCalls and never calls the
     * listener, while the real collector's statics pass the event on to it.
     */
    public static void P(b_2.a_2 event, b_2 listener) { StubCalls.record("a_2.P", event, listener); }

    public static void m(b_2.a_2 event, b_2 listener) { StubCalls.record("a_2.m", event, listener); }

    public static void I(b_2.a_2 event, b_2 listener) { StubCalls.record("a_2.I", event, listener); }

    public static void q(b_2.a_2 event, b_2 listener) { StubCalls.record("a_2.q", event, listener); }

    public static void o(b_2.a_2 event, Exception error, b_2 listener) { StubCalls.record("a_2.o", event, error, listener); }

    public static void E(b_2.a_2 event, String name, b_2 listener) { StubCalls.record("a_2.E", event, name, listener); }

    public static void j0(b_2.a_2 event, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        StubCalls.record("a_2.j0", event, counters, listener);
    }

    public static void w(b_2.a_2 event, int value, b_2 listener) { StubCalls.record("a_2.w", event, value, listener); }

    public static void S(b_2.a_2 event, int value, b_2 listener) { StubCalls.record("a_2.S", event, value, listener); }

    public static void r(b_2.a_2 event, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data, b_2 listener) {
        StubCalls.record("a_2.r", event, info, data, listener);
    }

    public static void J(b_2.a_2 event, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data, b_2 listener) {
        StubCalls.record("a_2.J", event, info, data, listener);
    }

    public static void l(b_2.a_2 event, v_2 format, com.applovin.exoplayer2.c.h_2 details, b_2 listener) {
        StubCalls.record("a_2.l", event, format, details, listener);
    }

    public static void F(b_2.a_2 event, v_2 format, com.applovin.exoplayer2.c.h_2 details, b_2 listener) {
        StubCalls.record("a_2.F", event, format, details, listener);
    }

    public static void f0(b_2.a_2 event, int reason, an.e_2 previous, an.e_2 next, b_2 listener) {
        StubCalls.record("a_2.f0", event, reason, previous, next, listener);
    }

    public static void e0(b_2.a_2 event, ab item, int reason, b_2 listener) { StubCalls.record("a_2.e0", event, item, reason, listener); }

    public static void i0(b_2 listener, com.applovin.exoplayer2.l.m_2 flags) { StubCalls.record("a_2.i0", listener, flags); }
}
