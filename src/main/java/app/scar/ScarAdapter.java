/*
 * Builds one AdRequestManager from the game id and shares it with the SignalCollector assigned to
 * the inherited field a and with every loader this adapter creates. Each interstitial or rewarded
 * load call creates a fresh loader, passing it the inherited field d and the handler. The loader
 * is then wrapped in a task that MainThreadRunner.runTask runs. Each task puts its loader into b
 * after a successful load.
 */
package app.scar;

import android.content.Context;

import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.ads.AdSlotInfo;
import app.config.GameInfo;
import app.loaders.InterstitialAdLoader;
import app.loaders.RewardedAdLoader;
import app.requests.AdRequestManager;
import app.signals.SignalCollector;
import app.util.MainThreadRunner;

public final class ScarAdapter extends i_2 {

    public final AdRequestManager manager;

    public ScarAdapter(d<j_2> factory, String gameId) {
        super(factory);

        // Created before the SignalCollector, which takes this manager as its argument.
        manager = new AdRequestManager(new GameInfo(gameId));
        a = new SignalCollector(manager);
    }

    @Override
    public final void a(Context context, AdSlotInfo slotInfo, ScarInterstitialAdHandler handler) {
        InterstitialAdLoader loader = new InterstitialAdLoader(context, manager, slotInfo, d, handler);
        // The load runs wherever MainThreadRunner.runTask runs it, not necessarily on the calling
        // thread.
        MainThreadRunner.runTask(new AdLoadTask(this, loader, slotInfo));
    }

    @Override
    public final void b(Context context, AdSlotInfo slotInfo, ScarRewardedAdHandler handler) {
        // Same path as the interstitial method, using the rewarded loader and task types.
        RewardedAdLoader loader = new RewardedAdLoader(context, manager, slotInfo, d, handler);
        MainThreadRunner.runTask(new RewardedAdLoadTask(this, loader, slotInfo));
    }
}
