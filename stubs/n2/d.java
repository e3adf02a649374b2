// Stand-in for the myTarget SDK's rewarded ad (obfuscated n2.d; see n2.a): a show also rewards.
package n2;

import android.content.Context;

/**
 * Each show rewards at once here; the SDK's rewarded ad rewards only when the user earns it.
 */
public class d extends a<d.b> {
    public d(int slotId, Context context) {
        super(slotId, context);
    }

    @Override
    protected void loaded() {
        e.onLoad(this);
    }

    @Override
    protected void noAd(String reason) {
        e.onNoAd(reason, this);
    }

    @Override
    protected void displayed() {
        e.onDisplay(this);
    }

    @Override
    protected void rewarded() {
        e.onReward(new c(), this);
    }

    @Override
    protected void dismissed() {
        e.onDismiss(this);
    }

    public interface b {
        void onLoad(d ad);

        void onNoAd(String reason, d ad);

        void onClick(d ad);

        void onDisplay(d ad);

        void onDismiss(d ad);

        void onReward(c reward, d ad);
    }
}
