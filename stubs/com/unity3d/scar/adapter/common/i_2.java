// Stand-in for the Unity Ads SCAR adapter base: the loaded ads by slot key and the ads error handler.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.AdSlotInfo;

public abstract class i_2 {
    /** The signal collector. */
    protected Object a;
    /** The loaded ads by slot key. */
    public final Map<String, Object> b = new ConcurrentHashMap<>();
    protected final d<j_2> d;

    public i_2(d<j_2> errorHandler) {
        d = errorHandler;
    }

    public abstract void a(Context context, AdSlotInfo slot, ScarInterstitialAdHandler handler);

    public abstract void b(Context context, AdSlotInfo slot, ScarRewardedAdHandler handler);
}
