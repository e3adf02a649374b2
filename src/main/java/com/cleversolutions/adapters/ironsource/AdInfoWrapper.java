/*
 * Declares a contract for objects that expose an IronSource AdInfo and accept a
 * MediationRequestData as their listener.
 */
package com.cleversolutions.adapters.ironsource;

import com.cleversolutions.ads.mediation.MediationRequestData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface AdInfoWrapper {
    AdInfo getAdInfo();

    void setListener(MediationRequestData mediationRequestData);
}
