/*
 * An AdMob placeholder agent that reports no ad type, no creative, a zero price and never being
 * ready, whatever its state; it sets state to 2 when created.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationPlaceholder
import com.cleversolutions.internal.mediation.NetworkConfig
import com.google.android.gms.ads.AdRequest

internal class AdMobPlaceholderAgent(
    adUnit: String, builder: AdRequest.Builder
) : MediationAd(NetworkConfig("AdMob")), MediationPlaceholder {

    init {
        state = 2
    }

    override fun getCreativeId(): String? = null

    override fun getAdType(): AdType = AdType.None

    override fun getSdkVersion(): String = "22.1.0"

    override fun getPrice(): Double = 0.0

    override fun isReady(): Boolean {
        return false
    }
}
