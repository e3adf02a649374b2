// Stand-in for the Yandex Mobile Ads SDK: the data of an impression, as JSON text.
package com.yandex.mobile.ads.common;

public class ImpressionData {

    private final String rawData;

    public ImpressionData(String rawData) {
        this.rawData = rawData;
    }

    public String getRawData() {
        return rawData;
    }

    /** The number after the last '-' of the ad unit id is the revenue in micros USD; none: null. */
    public static ImpressionData forAdUnit(String adUnitId) {
        try {
            double micros = Double.parseDouble(adUnitId.substring(adUnitId.lastIndexOf('-') + 1));
            return new ImpressionData("{\"revenueUSD\":" + micros / 1e6 + ",\"precision\":\"exact\"}");
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
