// Stand-in for the myTarget SDK banner view: a bid id, else a slot id, fills on the main looper; none
// is no ad; clicks by a test call. b(…) is the obfuscated member the merged callbacks call.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.my.target.common.CustomParams;
import com.my.target.s8;
import com.my.target.y4_2;

import stubs.StubCalls;

public class MyTargetView extends FrameLayout {
    public static int j;

    public interface a_2 {
    }

    public MyTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(s8 response, y4_2.a_2 params, String text) {
        StubCalls.record("MyTargetView.b", this, response, params, text);
    }

    public final Config c = new Config();
    private final CustomParams customParams = new CustomParams();
    private int slotId;
    private MyTargetViewListener listener;

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    /**
     * Ignored in this stub; myTarget lays the banner out at the size given.
     */
    public void setAdSize(AdSize size) {
    }

    /**
     * Ignored: this stub never rotates the banner; myTarget reloads it periodically when this is
     * true.
     */
    public void setRefreshAd(boolean refresh) {
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    /** Loads. */
    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!c.bidId.isEmpty() || slotId != 0) listener.onLoad(this);
            else listener.onNoAd("No ad", this);
        });
    }

    /** Destroys. */
    public void a() {
        listener = null;
    }

    /** Test call: the user clicks the banner. */
    public void click() {
        if (listener != null) listener.onClick(this);
    }

    public static final class Config {
        String bidId = "";

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public void setRefreshAd(boolean refresh) {
        }
    }

    /** f 320x50, g 300x250, h 728x90. */
    public static final class AdSize {
        public static final AdSize f = new AdSize(), g = new AdSize(), h = new AdSize();
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }
}
