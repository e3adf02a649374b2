/*
 * Declares a contract for objects that expose an AppLovin MaxAd and accept a MediationRequestData
 * as their listener.
 */
package com.cleversolutions.adapters.applovin;

import com.applovin.mediation.MaxAd;
import com.cleversolutions.ads.mediation.MediationRequestData;

public interface MaxAdWrapper {
    MaxAd getAd();

    void setListener(MediationRequestData mediationRequestData);
}
