/*
 * Runnable that starts one rewarded ad load, following the same steps as the interstitial task. It
 * builds an AdRequest from the loader's ad string, sets its callback on the loader's listener and
 * calls loadAd. When onAdLoaded fires, the loader is put into adapter.b under the slot key.
 */
package app.scar;

import com.google.android.gms.ads.AdRequest;

import app.ads.AdLoadCallback2;
import app.ads.AdSlotInfo;
import app.loaders.RewardedAdLoader;

public final class RewardedAdLoadTask implements Runnable {

    public final ScarAdapter adapter;
    public final RewardedAdLoader loader;
    public final AdSlotInfo slotInfo;

    public RewardedAdLoadTask(ScarAdapter adapter, RewardedAdLoader loader,
    AdSlotInfo slotInfo) {
        this.adapter = adapter;
        this.loader = loader;
        this.slotInfo = slotInfo;
    }

    @Override
    public final void run() {
        AdLoadCallback2 callback = new AdLoadCallback2() {
            @Override
            public final void onAdLoaded() {
                adapter.b.put(slotInfo.key, loader);
            }
        };

        // The request uses the loader's slotInfo; the task's own slotInfo is used only for the
        // key.
        String adString = loader.slotInfo.adString;
        AdRequest request = loader.requestFactory.createBuilder().setAdString(adString).build();
        // Must be set before loadAd so that the load's result can reach this callback.
        loader.listener.loadCallback = callback;
        loader.loadAd(request);
    }
}
