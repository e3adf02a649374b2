package com.cleversolutions.adapters.ironsource;

import com.cleversolutions.ads.mediation.MediationAd;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.lang.ref.WeakReference;

/**
 * Helpers of the IronSource adapters.
 */
public final class IronSourceHelpers {

    /** The LevelPlay banner in use: the SDK serves one at a time. */
    public static WeakReference<IronSourceBannerLayout> bannerInUse;

    /**
     * Static helpers only; no instances.
     */
    private IronSourceHelpers() {
    }

    /** Reports the revenue of an impression; the listener is global, so only this ad's auction counts. */
    public static void reportRevenue(MediationAd agent, ImpressionData data, AdInfo info) {
        // An impression without revenue reports nothing.
        Double revenue = data.getRevenue();
        // With info null the auction check is skipped and any impression counts. String.valueOf
        // keeps a null auction id in info from throwing.
        if (revenue == null || (info != null && !String.valueOf(info.getAuctionId()).equals(data.getAuctionId()))) return;
        // A precision of "BID" in any case gives 1; any other value, including null, gives 0.
        agent.reportRevenue(revenue, "BID".equalsIgnoreCase(data.getPrecision()) ? 1 : 0);
    }

    /** Reports a load error of the SDK as a load failure of the agent. */
    public static void reportLoadError(MediationAd agent, IronSourceError error) {
        if (error == null) {
            agent.onAdFailedToLoad(0, "Empty error", -1f);
            return;
        }
        int code = error.getErrorCode();
        // No ads maps to action 3 and no internet to action 2. Any other code gives action 0 with
        // the SDK's own message.
        if (code == IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW) agent.onAdFailedToLoad(3, "No Fill", -1f);
        else if (code == IronSourceError.ERROR_NO_INTERNET_CONNECTION) agent.onAdFailedToLoad(2, "No connection", -1f);
        else agent.onAdFailedToLoad(0, error.getErrorMessage(), -1f);
    }
}
