// Stand-in for the InMobi SDK: the bid flow of an ad (preload fetches the bid, load shows its ad).
package com.inmobi.ads;

public interface PreloadManager {
    void preload();

    void load();
}
