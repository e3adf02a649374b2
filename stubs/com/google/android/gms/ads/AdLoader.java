// Stand-in for the Google Mobile Ads SDK: loads a native ad. A non-empty ad unit id fills (the
// headline is the ad unit id) and an empty one fails with no fill, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        Builder b = builder;
        FullScreenAd.MAIN.post(() -> {
            if (b.adUnitId.isEmpty()) {
                if (b.adListener != null) b.adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
            } else if (b.nativeListener != null) {
                b.nativeListener.onNativeAdLoaded(new NativeAd(b.adUnitId, new ResponseInfo(b.adUnitId)));
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Options are ignored in this stub; the real SDK applies them to the load.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
