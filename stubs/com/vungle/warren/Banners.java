// Stand-in for the Vungle SDK: banners load like full-screen ads (see Vungle); getBanner hands
// out the view of a loaded one.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public class Banners {
    public static void loadBanner(String placementId, String markup, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.load(placementId, markup, callback);
    }

    public static VungleBanner getBanner(String placementId, String markup, BannerAdConfig config,
            PlayAdCallback callback) throws VungleException {
        if (!Vungle.loaded.remove(placementId + "/" + markup)) throw new VungleException(10);
        return new VungleBanner(placementId, callback);
    }
}
