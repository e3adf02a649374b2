// Stand-in for the Google Mobile Ads SDK: the response of a filled request.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    ResponseInfo(String adUnitId) {
        responseId = "response-" + adUnitId;
    }

    public String getResponseId() {
        return responseId;
    }
}
