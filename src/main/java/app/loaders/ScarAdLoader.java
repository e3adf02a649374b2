/*
 * Holds the shared state and result handling of a SCAR ad load. Subclasses start the SDK load in
 * loadAd and call onLoaded or onFailed from the SDK's callback.
 */
package app.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.services.ads.gmascar.handlers.ScarAdHandlerBase;

import app.ads.AdLoadCallback2;
import app.ads.AdSlotInfo;
import app.requests.AdRequestManager;

/** Loads the GMA ad of a SCAR slot; the handler hears the result, then the load callback. */
public abstract class ScarAdLoader<A> {
    public final AdSlotInfo slotInfo;
    public final AdRequestManager requestFactory;
    public final LoadListener listener = new LoadListener();
    /** The loaded ad, for the show. */
    public A ad;
    protected final Context context;
    private final ScarAdHandlerBase handler;

    /**
     * Package-private, so only loaders in this package extend it.
     */
    ScarAdLoader(Context context, AdRequestManager requestFactory, AdSlotInfo slotInfo, ScarAdHandlerBase handler) {
        this.context = context;
        this.requestFactory = requestFactory;
        this.slotInfo = slotInfo;
        this.handler = handler;
    }

    public abstract void loadAd(AdRequest request);

    /**
     * The ad is stored before anyone is told; the handler hears first and the optional load
     * callback second, and a null callback is skipped.
     */
    protected void onLoaded(A loaded) {
        ad = loaded;
        handler.onAdLoaded();
        if (listener.loadCallback != null) listener.loadCallback.onAdLoaded();
    }

    /**
     * Failures reach only the handler, as the error's code and message; the load callback and the
     * stored ad are left untouched.
     */
    protected void onFailed(LoadAdError error) {
        handler.onAdFailedToLoad(error.getCode(), error.getMessage());
    }

    public static final class LoadListener {
        public AdLoadCallback2 loadCallback;
    }
}
