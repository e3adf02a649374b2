// Stand-in for the myTarget SDK's full-screen ads (base of n2.b interstitial, n2.d rewarded): a bid
// id, else a slot id, fills on the main looper, none is no ad; a show displays, then dismisses.
package n2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.common.CustomParams;

public abstract class a<L> {
    /** The loaded ad, null until loaded. */
    public Object b;
    public L e;
    private final int slotId;
    private final CustomParams customParams = new CustomParams();

    protected a(int slotId, Context context) {
        this.slotId = slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void load() {
        c(slotId != 0 ? String.valueOf(slotId) : "");
    }

    /** Loads the bid. */
    public void c(String bidId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) return;
            if (bidId.isEmpty()) {
                noAd("No ad");
            } else {
                b = bidId;
                loaded();
            }
        });
    }

    /** Shows. */
    public void d(Activity activity) {
        displayed();
        rewarded();
        dismissed();
    }

    /** Destroys. */
    public void e() {
        b = null;
        e = null;
    }


    protected abstract void loaded();

    protected abstract void noAd(String reason);

    protected abstract void displayed();

    protected void rewarded() {
    }

    protected abstract void dismissed();
}
