// Stand-in for the IronSource SDK impression data: the auction, revenue and precision of a shown ad.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String auctionId;
    private final Double revenue;
    private final String precision;

    public ImpressionData(String auctionId, Double revenue, String precision) {
        this.auctionId = auctionId;
        this.revenue = revenue;
        this.precision = precision;
    }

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
