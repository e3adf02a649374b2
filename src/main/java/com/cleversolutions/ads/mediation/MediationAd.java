package com.cleversolutions.ads.mediation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.basement.Basement;
import com.cleversolutions.internal.content.AdContent;
import com.cleversolutions.internal.mediation.MediationListener;
import com.cleversolutions.internal.mediation.UnitHost;
import com.cleversolutions.internal.services.ServiceLocator;

/**
 * An ad of one network. The core calls startLoading(), which calls the load() hook; by default
 * load() calls requestMainThread(), which runs the loadAd() hook on the main thread. The network
 * reports back through the on* methods, from any thread; the listener and the content hear of it
 * on the worker. A loaded ad stays ready for an hour, until it is shown or destroyed.
 */
public abstract class MediationAd extends MediationUnit {

    public static final long LOADED_TTL = 3_600_000L;

    /** The content showing this ad, null when not shown. */
    public AdContent content;
    public UnitHost unitHost;
    /** 0 estimated price, 1 exact revenue, 2 no revenue. */
    public int sourceType;
    /** The impression is reported by reportRevenue, not on show. */
    public boolean skipImpression;
    /** Price per thousand impressions, in USD. */
    public double cpm;
    public boolean reusable;
    public boolean autoLoad;
    public boolean needsExtraInfo;
    public boolean pauseOnBackground;
    /**
     * Zero until loaded, and it returns to 0 on show and on clear, so isExpired is true then.
     */
    private long loadedUntil;

    public MediationAd() {
        // Starts in state 0, unlike a fresh unit.
        state = 0;
    }

    public MediationAd(MediationRequestData config) {
        super(config);
        state = 0;
    }

    public String getSdkVersion() {
        return "";
    }

    public String getCreativeId() {
        return null;
    }

    public Object getAdInfo() {
        return null;
    }

    public AdType getAdType() {
        UnitHost host = unitHost;
        return host == null ? AdType.None : host.getType();
    }

    /** The network of the mediation entry; getNetwork() may name the network that filled. */
    public String getAdapter() {
        MediationRequestData data = requestData;
        // Without request data, this falls back to getNetwork().
        return data == null ? getNetwork() : data.getNetworkName();
    }

    public int getPriority() {
        MediationRequestData data = requestData;
        return data == null ? 0 : data.getPriority();
    }

    /** Revenue of one impression, in USD. */
    public double getRevenue() {
        // For example, a cpm of 2.0 gives 0.002 USD per impression.
        return cpm / 1000.0;
    }

    @Override
    public double getPrice() {
        return cpm;
    }

    public Context getContext() {
        UnitHost host = unitHost;
        Context context = host == null ? null : host.getContext();
        // Falls back to the ContextService context when there is no host or the host has no
        // context.
        return context != null ? context : ServiceLocator.INSTANCE.getContextService().getContext();
    }

    /** @throws ActivityNotFoundException when no activity is alive */
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) return (Activity) context;
        Activity activity = ServiceLocator.INSTANCE.getContextService().getTopActivity();
        if (activity == null) throw new ActivityNotFoundException();
        return activity;
    }

    /** Binds the ad to the owner of its place in a request. */
    public void loadWith(UnitHost host, double price, MediationRequestData data) {
        unitHost = host;
        cpm = price;
        requestData = data;
    }

    /** Callers only clear the handler, so none is kept. */
    public void setCallback(MediationEventsHandler callback) {
    }

    @Override
    public boolean isExpired() {
        return loadedUntil < System.currentTimeMillis();
    }

    @Override
    public void startLoading() {
        super.startLoading();
        try {
            load();
        } catch (Throwable t) {
            // Anything load throws becomes a failure with code 0 and the default retry delay.
            onAdFailedToLoad(0, t.toString(), -1f);
        }
    }

    /** Load hook, called by startLoading(). */
    public void load() {
        // Overriding load() without calling this skips loadAd() entirely.
        requestMainThread();
    }

    /** Runs loadAd() on the main thread. */
    public void requestMainThread() {
        Basement.postMain(() -> {
            try {
                loadAd();
            } catch (Throwable t) {
                onAdFailedToLoad(0, t.toString(), -1f);
            }
        });
    }

    /** Load hook on the main thread: request the ad from the network. */
    public void loadAd() {
        onAdFailedToLoad(0, "Load is not supported", -1f);
    }

    @Override
    public void onRequestTimeout() {
        if (state != 2) return;
        super.onRequestTimeout();
        log("Timeout");
        // Posted: the listener may start the timer again, which must not happen inside its run.
        Basement.postWorker(() -> {
            MediationListener l = listener;
            if (l != null) l.onAgentFailed(this);
        });
    }

    /** A ready ad met again by the waterfall: report it loaded once more. */
    public void onReadyToShow() {
        // Posted to the worker, so the listener hears this on the same thread as a fresh load.
        Basement.postWorker(() -> {
            MediationListener l = listener;
            if (l != null) l.onAgentLoaded(this);
        });
    }

    /** The content showing this ad, or null. */
    public Object getShownAd() {
        return content;
    }

    public boolean canShowOffline() {
        return false;
    }

    public boolean isCacheable() {
        return true;
    }

    public boolean isInlineAd() {
        return true;
    }

    public boolean supportsBidding() {
        return true;
    }

    public void onAdLoaded() {
        Basement.postWorker(() -> {
            // Clearing expireTime drops any retry wait, and the ad stays ready for LOADED_TTL, one
            // hour.
            state = 0;
            errorMessage = null;
            expireTime = 0L;
            loadedUntil = System.currentTimeMillis() + LOADED_TTL;
            log("Loaded");
            // The listener is read when the task runs, so a destroy() before then silences the
            // event.
            MediationListener l = listener;
            if (l != null) l.onAgentLoaded(this);
        });
    }

    /** A negative delay takes the default retry delay. */
    public void onAdFailedToLoad(int code, String message, float delaySec) {
        Basement.postWorker(() -> {
            // For example, 2.5 s becomes 2500 ms. Any negative value passes -1, which selects the
            // default delay.
            markFailed(code, delaySec < 0f ? -1L : (long) (delaySec * 1000f), message);
            log("Load failed: " + message);
            MediationListener l = listener;
            if (l != null) l.onAgentFailed(this);
        });
    }

    /** Shows the ad in the content; the show() hook runs on the main thread. */
    public void show(AdContent content) {
        this.content = content;
        // Cleared before the show is posted, so the ad reads as expired at once and is not offered
        // again.
        loadedUntil = 0L;
        Basement.postMain(() -> {
            try {
                show();
            } catch (Throwable t) {
                onShowFailed(t.toString());
            }
        });
    }

    /** Show hook on the main thread. */
    public void show() {
        onShowFailed("Show is not supported");
    }

    public void onAdShown() {
        Basement.postWorker(() -> {
            AdContent c = content;
            // With no content, for example after clear(), the event is dropped.
            if (c != null) c.show(this);
        });
    }

    public void onAdClicked() {
        Basement.postWorker(() -> {
            AdContent c = content;
            if (c != null) c.click(this);
        });
    }

    public void onAdClosed() {
        Basement.postWorker(() -> {
            AdContent c = content;
            if (c != null) c.close(this);
        });
    }

    public void onAdRewarded() {
        Basement.postWorker(() -> {
            AdContent c = content;
            // Only adds bit 0x04 and keeps the other state bits.
            if (c != null) c.setState(c.getState() | 0x04);
        });
    }

    public void onShowFailed(String message) {
        Basement.postWorker(() -> {
            AdContent c = content;
            if (c != null) c.showFailed(this, message);
            else warning("Show failed: " + message);
        });
    }

    /** Revenue of the impression in USD; precision 1 is exact, 0 estimated. */
    public void reportRevenue(double value, int precision) {
        // Set before the post, so getPrice and getRevenue reflect the reported value at once. For
        // example, 0.002 USD gives a cpm of 2.0.
        cpm = value * 1000.0;
        sourceType = precision;
        Basement.postWorker(() -> {
            AdContent c = content;
            if (c != null) c.impression(this, value, precision);
        });
    }

    /** After a show: the ad is used up and may load again. */
    public void clear() {
        content = null;
        loadedUntil = 0L;
    }

    public void destroy() {
        // The listener is cleared first, so posted load results that have not run yet reach no
        // one.
        listener = null;
        clear();
    }

    /** Runs releaseAd(target) on the main thread. */
    public void destroyAd(Object target) {
        // A null target posts nothing.
        if (target == null) return;
        Basement.postMain(() -> {
            try {
                releaseAd(target);
            } catch (Throwable t) {
                // A failure to release is only logged and never reaches the listener or the
                // content.
                warning("Release failed: " + t);
            }
        });
    }

    /** Main-thread hook that destroys a network object. */
    public void releaseAd(Object target) {
    }
}
