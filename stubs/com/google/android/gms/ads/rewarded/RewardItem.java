// Stand-in for the Google Mobile Ads SDK: the reward granted (no member is read).
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the SDK's RewardItem, it declares no getAmount or getType.
 */
public interface RewardItem {
}
