package com.cleversolutions.internal.mediation;

import com.cleversolutions.ads.mediation.MediationAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event helpers of the AdMob and Yandex agents.
 */
public final class AdapterHelpers {

    private AdapterHelpers() {
    }

    /** A paid event: the value of the impression in USD; precision 3 (precise) is exact. */
    public static void onAdMobPaidEvent(MediationAd agent, AdValue value) {
        // Micros divided by a double keep the fraction: 2500 micros report 0.0025 USD. Only
        // precision type 3 is reported as exact (1); every other type reports 0.
        agent.reportRevenue(value.getValueMicros() / 1_000_000.0, value.getPrecisionType() == 3 ? 1 : 0);
    }

    /** A load error, as a mediation code: 3 no fill, 2 no connection, 6 invalid configuration, else 0. */
    public static void onAdMobLoadFailed(MediationAd agent, LoadAdError error) {
        int code;
        // Several AdMob codes fold into one mediation code; any code not listed reports 0.
        switch (error.getCode()) {
            case 3: case 9: code = 3; break;
            case 2: code = 2; break;
            case 1: case 8: case 10: code = 6; break;
            default: code = 0;
        }
        agent.onAdFailedToLoad(code, error.getMessage(), -1f);
    }

    /** The ad request of a Yandex agent. */
    public static AdRequest createYandexRequest(MediationAd agent) {
        return new AdRequest.Builder().build();
    }

    /** A Yandex load error, as a mediation code: 3 no fill, 2 no connection, 6 invalid request, else 0. */
    public static void onYandexLoadFailed(MediationAd agent, AdRequestError error) {
        int code;
        // Unlisted Yandex codes report 0.
        switch (error.getCode()) {
            case AdRequestError.Code.NO_FILL: code = 3; break;
            case AdRequestError.Code.NETWORK_ERROR: code = 2; break;
            case AdRequestError.Code.INVALID_REQUEST: code = 6; break;
            default: code = 0;
        }
        agent.onAdFailedToLoad(code, error.getDescription(), -1f);
    }

    /** A Yandex impression: "revenueUSD" of its raw JSON is the revenue, exact for precision "exact". */
    public static void onYandexImpression(MediationAd agent, ImpressionData data) {
        // A null impression reports no revenue.
        if (data == null) return;
        try {
            JSONObject raw = new JSONObject(data.getRawData());
            // getDouble throws when revenueUSD is missing or not numeric; a missing precision
            // reads as an empty string and reports 0.
            agent.reportRevenue(raw.getDouble("revenueUSD"), "exact".equals(raw.optString("precision")) ? 1 : 0);
        } catch (JSONException e) {
            // Unreadable JSON or a missing revenue is only logged; no revenue is reported for that
            // impression.
            agent.warning("Impression data: " + e);
        }
    }
}
