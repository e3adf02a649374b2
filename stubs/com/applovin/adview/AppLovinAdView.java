// Stand-in for the AppLovin SDK banner view: renders any ad; clicks by a test call.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private AppLovinAdClickListener clickListener;
    private AppLovinAd ad;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void renderAd(AppLovinAd ad) {
        this.ad = ad;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        ad = null;
    }

    /** Test call: the user clicks the rendered ad. */
    public void click() {
        clickListener.adClicked(ad);
    }
}
