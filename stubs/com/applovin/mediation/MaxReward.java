// Stand-in for the AppLovin MAX SDK reward (no members used).
package com.applovin.mediation;

public interface MaxReward {
}
