package app.ads;

/** A SCAR slot: its key (placement), the ad unit it loads and the ad string of its bid. */
public final class AdSlotInfo {
    public final String key;
    public final String adUnitId;
    public final String adString;

    /**
     * All three values are stored as given; none is checked for null or empty.
     */
    public AdSlotInfo(String key, String adUnitId, String adString) {
        this.key = key;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }
}
