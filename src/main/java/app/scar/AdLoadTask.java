/*
 * Runnable that starts one interstitial ad load. It builds an AdRequest from the loader's ad
 * string, installs a callback on the loader's listener and calls loadAd. When that callback's
 * onAdLoaded fires, the loader is put into adapter.b under the slot's key.
 */
package app.scar;

import com.google.android.gms.ads.AdRequest;

import app.ads.AdLoadCallback2;
import app.ads.AdSlotInfo;
import app.loaders.InterstitialAdLoader;

public final class AdLoadTask implements Runnable {

    public final ScarAdapter adapter;
    public final InterstitialAdLoader loader;
    public final AdSlotInfo slotInfo;

    public AdLoadTask(ScarAdapter adapter, InterstitialAdLoader loader, AdSlotInfo slotInfo) {
        this.adapter = adapter;
        this.loader = loader;
        this.slotInfo = slotInfo;
    }

    @Override
    public final void run() {
        AdLoadCallback2 cb = new AdLoadCallback2() {
            @Override
            public final void onAdLoaded() {
                adapter.b.put(slotInfo.key, loader);
            }
        };

        // The ad string is taken from the loader's own slotInfo; this task's slotInfo field only
        // supplies the key used in onAdLoaded.
        String adString = loader.slotInfo.adString;
        AdRequest request = loader.requestFactory.createBuilder().setAdString(adString).build();
        // The callback is assigned before loadAd is called, so it is already in place when the
        // load can report back.
        loader.listener.loadCallback = cb;
        loader.loadAd(request);
    }
}
