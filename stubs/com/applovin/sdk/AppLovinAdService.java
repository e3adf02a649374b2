// Stand-in for the AppLovin SDK ad service: a zone id fills on the main looper; a request
// without one (by size) or with an empty one gets no fill (204).
package com.applovin.sdk;

import com.applovin.impl.sdk.StubRequest;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        loadNextAdForZoneId("", listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        StubRequest.post(() -> {
            if (zoneId.isEmpty()) listener.failedToReceiveAd(StubRequest.NO_FILL);
            else listener.adReceived(StubRequest.ad(zoneId));
        });
    }
}
