// Stand-in for the Google Mobile Ads SDK: an ad request (it carries the ad string of a bid, if set).
package com.google.android.gms.ads;

public class AdRequest {
    private String adString;

    public String getAdString() {
        return adString;
    }

    public static class Builder {
        private String adString;

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.adString = adString;
            return request;
        }
    }
}
