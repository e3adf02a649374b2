// Stand-in for the AppLovin SDK banner view: renders any ad.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    /**
     * Shows nothing here; the real view displays the given ad.
     */
    public void renderAd(com.applovin.sdk.AppLovinAd ad) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
