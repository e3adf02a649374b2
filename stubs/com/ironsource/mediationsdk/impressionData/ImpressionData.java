// Stand-in for the IronSource SDK impression data (the stand-in reports none).
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private String auctionId;
    private Double revenue;
    private String precision;

    public String getAuctionId() {
        return auctionId;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }
}
