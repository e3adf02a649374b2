// Stand-in for the IronSource SDK ad info of a loaded LevelPlay ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Keeps only four of the SDK's ad info fields.
 */
public class AdInfo {
    private final String auctionId;
    private final String adNetwork;
    private final Double revenue;
    private final String encryptedCPM;

    public AdInfo(String auctionId, String adNetwork, Double revenue, String encryptedCPM) {
        this.auctionId = auctionId;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
        this.encryptedCPM = encryptedCPM;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getEncryptedCPM() {
        return encryptedCPM;
    }
}
