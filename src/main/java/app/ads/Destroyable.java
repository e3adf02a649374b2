/*
 * Common teardown contract that BannerAd, InterstitialAd2 and RewardedAd2 extend.
 */
package app.ads;

public interface Destroyable {
    void destroy();
}
