/*
 * Banner ad contract: load takes three configuration objects and a Context, and teardown comes
 * from Destroyable.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.my.target.ads.MyTargetView;
import com.my.target.q4_2;
import com.my.target.x4_2;

public interface BannerAd extends Destroyable {
    void load(@NonNull q4_2.a_2 adsConfig,
                @NonNull MyTargetView.a_2 listener,
                @NonNull x4_2.a_2 bannerAdConfig,
                @NonNull Context context);

    /**
     * Reports load, show, click and no-ad events, each with the BannerAd concerned so one listener
     * can serve several banners; onLoad also supplies the banner's View.
     */
    public interface BannerAdListener2
    {
        void onLoad(@NonNull View bannerView, @NonNull BannerAd banner);
        void onShow(@NonNull BannerAd banner);
        void onClick(@NonNull BannerAd banner);
        void onNoAd(@NonNull String reason, @NonNull BannerAd banner);
    }
}
