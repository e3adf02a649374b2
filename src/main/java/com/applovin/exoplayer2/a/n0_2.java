/*
 * Provides static handlers that do nothing: every method body is empty, so a call only evaluates
 * its arguments. Each takes a listener first and, except I, an event descriptor second, followed
 * by event-specific values. Several share an identical signature, for example B, R, b0 and g0,
 * which all take an Exception, so only the name tells them apart; the @Deprecated ones behave the
 * same but make the compiler warn their callers.
 */
package com.applovin.exoplayer2.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad;

import java.io.IOException;

public final class n0_2 {
    public static void A(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 item, @Nullable h_2 details) {}

    public static void B(b_2 listener, b_2.a_2 event, Exception error) {}

    /**
     * output is a bare Object, so a value of any type fits; the long beside it is ignored too.
     */
    public static void C(b_2 listener, b_2.a_2 event, Object output, long time) {}

    public static void D(b_2 listener, b_2.a_2 event, String text) {}

    @Deprecated
    public static void E(b_2 listener, b_2.a_2 event, String text, long time) {}

    public static void F(b_2 listener, b_2.a_2 event, String text, long time, long duration) {}

    public static void G(b_2 listener, b_2.a_2 event, boolean flag) {}

    @Deprecated
    public static void H(b_2 listener, b_2.a_2 event, boolean flag, int code) {}

    /**
     * The only handler whose second parameter is not an event descriptor: it receives an owner and
     * a set of events instead.
     */
    public static void I(b_2 listener, an owner, b_2.b_3 events) {}

    @Deprecated
    public static void J(b_2 listener, b_2.a_2 event) {}

    public static void K(b_2 listener, b_2.a_2 event, int code) {}

    public static void L(b_2 listener, b_2.a_2 event, int code, long time, long duration) {}

    /**
     * Deprecated form of N with an extra int code placed before the stats.
     */
    @Deprecated
    public static void M(b_2 listener, b_2.a_2 event, int code, e_2 stats) {}

    public static void N(b_2 listener, b_2.a_2 event, e_2 stats) {}

    /**
     * O, a0 and v share this exact signature of info and data, and all three ignore it.
     */
    public static void O(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data) {}

    @Deprecated
    public static void P(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 item) {}

    public static void Q(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 item, @Nullable h_2 details) {}

    public static void R(b_2 listener, b_2.a_2 event, Exception error) {}

    public static void S(b_2 listener, b_2.a_2 event, String text) {}

    @Deprecated
    public static void T(b_2 listener, b_2.a_2 event, String text, long time) {}

    public static void U(b_2 listener, b_2.a_2 event, String text, long time, long duration) {}

    public static void V(b_2 listener, b_2.a_2 event, boolean flag) {}

    /**
     * Same parameter types as the deprecated H, yet not deprecated itself.
     */
    public static void W(b_2 listener, b_2.a_2 event, boolean flag, int code) {}

    @Deprecated
    public static void X(b_2 listener, b_2.a_2 event) {}

    public static void Y(b_2 listener, b_2.a_2 event, int code) {}

    public static void Z(b_2 listener, b_2.a_2 event, e_2 stats) {}

    @Deprecated
    public static void a(b_2 listener, b_2.a_2 event) {}

    public static void a0(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data) {}

    public static void b(b_2 listener, b_2.a_2 event, float value) {}

    public static void b0(b_2 listener, b_2.a_2 event, Exception error) {}

    public static void c(b_2 listener, b_2.a_2 event, int code) {}

    public static void c0(b_2 listener, b_2.a_2 event, boolean flag) {}

    /**
     * Both ints are ignored, so no range is enforced on either.
     */
    public static void d(b_2 listener, b_2.a_2 event, int first, int second) {}

    public static void d0(b_2 listener, b_2.a_2 event) {}

    /**
     * Deprecated; the three ints and the float are taken unchecked, so even a zero or NaN ratio
     * has no effect.
     */
    @Deprecated
    public static void e(b_2 listener, b_2.a_2 event, int first, int second, int third, float ratio) {}

    @Deprecated
    public static void e0(b_2 listener, b_2.a_2 event, int code) {}

    public static void f(b_2 listener, b_2.a_2 event, int code, long time) {}

    public static void f0(b_2 listener, b_2.a_2 event, e_2 stats) {}

    public static void g(b_2 listener, b_2.a_2 event, int code, long time, long duration) {}

    public static void g0(b_2 listener, b_2.a_2 event, Exception error) {}

    @Deprecated
    public static void h(b_2 listener, b_2.a_2 event, int code, e_2 stats) {}

    @Deprecated
    public static void h0(b_2 listener, b_2.a_2 event, boolean flag) {}

    @Deprecated
    public static void i(b_2 listener, b_2.a_2 event, int code, com.applovin.exoplayer2.v_2 item) {}

    public static void i0(b_2 listener, b_2.a_2 event) {}

    @Deprecated
    public static void j(b_2 listener, b_2.a_2 event, int code, String text, long time) {}

    public static void j0(b_2 listener, b_2.a_2 event, int code) {}

    public static void k(b_2 listener, b_2.a_2 event, long time) {}

    public static void k0(b_2 listener, b_2.a_2 event, boolean flag) {}

    public static void l(b_2 listener, b_2.a_2 event, long time, int code) {}

    public static void l0(b_2 listener, b_2.a_2 event) {}

    public static void m(b_2 listener, b_2.a_2 event, @Nullable ab entry, int code) {}

    public static void m0(b_2 listener, b_2.a_2 event, int code) {}

    public static void n(b_2 listener, b_2.a_2 event, ac details) {}

    public static void n0(b_2 listener, b_2.a_2 event) {}

    public static void o(b_2 listener, b_2.a_2 event, ak problem) {}

    public static void o0(b_2 listener, b_2.a_2 event) {}

    public static void p(b_2 listener, b_2.a_2 event, am settings) {}

    public static void q(b_2 listener, b_2.a_2 event, an.a_2 options) {}

    /**
     * Takes two an.e_2 values and a code; since none is read, passing them in either order changes
     * nothing.
     */
    public static void r(b_2 listener, b_2.a_2 event, an.e_2 previous, an.e_2 next, int code) {}

    public static void s(b_2 listener, b_2.a_2 event, e_2 stats) {}

    public static void t(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.g.a_2 data) {}

    public static void u(b_2 listener, b_2.a_2 event, ad groups, com.applovin.exoplayer2.j.h_2 selections) {}

    public static void v(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data) {}

    /**
     * The IOException is passed in as a value, not thrown, so no throws clause is needed and null
     * is allowed as well.
     */
    public static void w(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.j_2 info, com.applovin.exoplayer2.h.m_2 data,
            IOException error, boolean flag) {}

    public static void x(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.h.m_2 data) {}

    public static void y(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.m.o_2 dimensions) {}

    @Deprecated
    public static void z(b_2 listener, b_2.a_2 event, com.applovin.exoplayer2.v_2 item) {}
}
