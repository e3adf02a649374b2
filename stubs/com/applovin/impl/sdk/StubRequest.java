// Stand-in for AppLovin SDK internals: the stand-ins' shared load helpers. Callbacks run on the main
// looper; a MAX ad's revenue (USD per impression) is its numeric ad unit id / 1,000,000 ("2500" ->
// 0.0025, a price of 2.5 per mille), 0 for other ids.
package com.applovin.impl.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.a.f_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;

public final class StubRequest {
    public static final int NO_FILL = 204;

    private StubRequest() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static AppLovinAd ad(String zoneId) {
        long id = zoneId.hashCode() & 0xffffffffL;
        return () -> id;
    }

    /** The loaded ad of an ad unit, null (no fill) for an empty id. */
    public static MaxAd maxAd(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) return null;
        double revenue;
        try {
            revenue = Double.parseDouble(adUnitId) / 1_000_000.0;
        } catch (NumberFormatException e) {
            revenue = 0.0;
        }
        return new f_2(adUnitId, revenue);
    }

    public static MaxError noFill() {
        return new MaxError() {
            @Override
            public int getCode() {
                return NO_FILL;
            }

            @Override
            public String getMessage() {
                return "No Fill";
            }

            @Override
            public MaxAdWaterfallInfo getWaterfall() {
                return null;
            }
        };
    }
}
