/*
 * Holds two captured values and an int kind in one object that can serve as any of six callback
 * interfaces; each callback method casts the captured values to the types its call needs and
 * forwards them. Only invoke reads the kind. The method taking a renderer index, a group and a
 * support array does real work: it finds the smallest entry that reaches about 98% of a size
 * fitted to the bounds, then builds one result per group entry, flagging which entries stay within
 * that size.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.graphics.Point;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.debugger.ui.a.d;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.my.target.ads.MyTargetView;
import com.my.target.s8;
import com.my.target.s9;
import com.my.target.y4_2;

import d1.e_2;

import q.p0_2;

// Shared callback; the kind given to the constructor selects what it dispatches.
public final class k0_2 implements p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, g1.o_2.a_2, e_2.g_2.a_2,
        com.my.target.l_2.b_2, com.my.target.b0_2.d {
    /**
     * Read only by invoke; any value other than 0, 1, 2, 4 and 5 falls to the default branch.
     */
    public final int c;
    public final Object d_3;
    public final Object e;

    /**
     * Stores the arguments as given with no checks, so a value whose type does not fit the kind
     * fails only later, as a ClassCastException inside the callback.
     */
    public k0_2(Object first, Object second, int kind) {
        c = kind;
        d_3 = first;
        e = second;
    }

    @Override
    public final void a() {
        // Ignores the kind: casts the first value to s9 and the second to String and passes both
        // to s9.a.
        s9.a((s9) d_3, (String) e);
    }

    @Override
    public final void invoke(Object listener) {
        int kind = c;
        Object second = this.e;
        Object first = this.d_3;
        switch (kind) {
            case 0:
                a_2.o((b_2.a_2) first, (Exception) second, (b_2) listener);
                return;
            case 1:
                a_2.E((b_2.a_2) first, (String) second, (b_2) listener);
                return;
            case 2:
                a_2.j0((b_2.a_2) first, (com.applovin.exoplayer2.c.e_2) second, (b_2) listener);
                return;
            // Kinds 4 and 5 use only the listener and ignore both captured values.
            case 4:
                ((r.b_2) listener).g0();
                return;
            case 5:
                ((r.b_2) listener).D();
                return;
            // Kind 3 and anything above 5 end here; the second value is cast to h1.n_2, so it must
            // be one, and the listener gets t0 then o0, in that order.
            default:
                {
                    h1.n_2 value = (h1.n_2) second;
                    r.b_2 target = (r.b_2) listener;
                    target.t0();
                    int sizeValue = value.c;
                    target.o0();
                    return;
                }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // The created activity is cast to MaxDebuggerAdUnitDetailActivity, so any other activity
        // type makes the cast throw.
        d.b((com.applovin.impl.mediation.debugger.b.a.a_2) d_3, (com.applovin.impl.sdk.o_2) e,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void a(com.my.target.o_2 response, String text) {
        MyTargetView view = (MyTargetView) this.d_3;
        y4_2.a_2 params = (y4_2.a_2) this.e;
        s8 adResponse = (s8) response;
        view.b(adResponse, params, text);
    }

    /**
     * Returns one e_2.h_2 per group entry, in group order, each told whether the entry fits the
     * pixel cap worked out below.
     */
    @Override
    public final m1.d0_2 a(int rendererIndex, o0.g0_2 group, int[] supports) {
        e_2.c parameters = (e_2.c) this.d_3;
        int[] mixedSupports = (int[]) this.e;
        // rendererIndex must lie inside mixedSupports; the same value goes to every result built
        // below.
        int mixedSupport = mixedSupports[rendererIndex];
        int targetWidth = parameters.k;
        int targetHeight;
        int minPixels;
        // Integer.MAX_VALUE in either k or l means no size bound, so the scan is skipped and every
        // entry later counts as within bounds.
        if (targetWidth != Integer.MAX_VALUE && (targetHeight = parameters.l) != Integer.MAX_VALUE) {
            minPixels = Integer.MAX_VALUE;
            for (int index = 0; index < group.c_4; index++) {
                p0_2 entry = group.e[index];
                int width = entry.s;
                // Entries with a zero, negative or -1 width or height cannot be fitted and are
                // skipped.
                if (width > 0) {
                    int height = entry.t;
                    if (height > 0) {
                        int boundHeight;
                        int boundWidth;
                        // swap the bounds when the orientation may change and differs from the entry's
                        if (parameters.m && (width > height ? 1 : 0) != (targetWidth > targetHeight ? 1 : 0)) {
                            boundHeight = targetWidth;
                            boundWidth = targetHeight;
                        } else {
                            boundWidth = targetWidth;
                            boundHeight = targetHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division: scaledWidth
                        // >= scaledHeight means width / height >= boundWidth / boundHeight, so the
                        // entry is relatively wider and keeps the full bound width.
                        int scaledWidth = width * boundHeight;
                        int scaledHeight = height * boundWidth;
                        Point point;
                        // For example, a 640x480 entry under 1920x1080 bounds gives scaledWidth
                        // 640 * 1080 = 691200 and scaledHeight 480 * 1920 = 921600, so the else
                        // branch runs.
                        if (scaledWidth >= scaledHeight) {
                            // Adding width - 1 before dividing rounds up, so the fitted height
                            // never falls below the exact ratio.
                            int fittedHeight = (scaledHeight + width - 1) / width;
                            point = new Point(boundWidth, fittedHeight);
                        } else {
                            // For the 640x480 example this gives 691200 / 480 = 1440, so the
                            // fitted size is 1440x1080.
                            int fittedWidth = (scaledWidth + height - 1) / height;
                            point = new Point(fittedWidth, boundHeight);
                        }
                        int entryWidth = entry.s;
                        int pixels = entryWidth * height;
                        // An entry qualifies if both dimensions reach 98% of the fitted size; for
                        // 1440x1080 the thresholds are 1411 and 1058, so the 640x480 entry fails.
                        // Among qualifiers the smallest width * height is kept.
                        if (entryWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < minPixels) {
                            minPixels = pixels;
                        }
                    }
                }
            }
        } else {
            minPixels = Integer.MAX_VALUE;
        }
        m1.p_2.a_2 builder = new m1.p_2.a_2<>();
        for (int index = 0; index < group.c_4; index++) {
            p0_2 entry = group.e[index];
            int width = entry.s;
            int height;
            int pixels;
            // A -1 dimension marks an unknown size; its pixels stay -1, which fails the check
            // whenever a cap was found.
            if (width != -1 && (height = entry.t) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            // If no entry qualified, minPixels is still Integer.MAX_VALUE and every entry, sized
            // or not, counts as within bounds.
            boolean withinBounds = minPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= minPixels;
            int support = supports[index];
            builder.c(new e_2.h_2(rendererIndex, group, index, parameters, support, mixedSupport, withinBounds));
        }
        return builder.e();
    }
}
