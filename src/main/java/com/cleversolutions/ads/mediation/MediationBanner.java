package com.cleversolutions.ads.mediation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cleversolutions.ads.BannerSize2;
import com.cleversolutions.internal.mediation.UnitHost;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A banner ad: its view is attached by the banner view instead of a show call.
 */
public abstract class MediationBanner extends MediationAd {

    /** The banner view may replace it after the refresh interval. */
    public boolean refreshable;
    /** Set while the banner is expanded; refresh waits meanwhile. */
    public final AtomicBoolean expanded = new AtomicBoolean(false);

    /**
     * Banners are refreshable unless a subclass passes false.
     */
    public MediationBanner() {
        this(true);
    }

    public MediationBanner(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public abstract View getView();

    /**
     * Null while no unit host is set.
     */
    public BannerSize2 getSize() {
        UnitHost host = unitHost;
        return host == null ? null : host.getSize();
    }

    /** 0 banner, 1 leaderboard, 2 medium rectangle. */
    public int getSizeId() {
        BannerSize2 size = getSize();
        // A null size gives a null standard, which counts as the banner, id 0.
        BannerSize2 standard = size == null ? null : size.resolve();
        if (BannerSize2.MEDIUM_RECTANGLE.equals(standard)) return 2;
        return BannerSize2.LEADERBOARD.equals(standard) ? 1 : 0;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        BannerSize2 size = getSize();
        Context context = getContext();
        // Uses the host's size in pixels for this ad's context.
        return new ViewGroup.LayoutParams(size.widthPx(context), size.heightPx(context));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void onViewAttached() {
    }

    /** The banner has been replaced by the next one. */
    public void onAdDestroyed() {
    }
}
