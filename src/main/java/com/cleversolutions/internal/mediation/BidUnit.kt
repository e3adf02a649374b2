/*
 * A bid result that carries a fixed price. It has rank 1, no source name, and it never expires.
 */
package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.MediationUnit

internal class BidUnit(config: NetworkConfig, @JvmField val price: Double) : MediationUnit(config) {

    init {
        rank = 1
    }

    override fun getSourceName(): String? {
        return null
    }

    override fun getPrice(): Double {
        return price
    }

    override fun isExpired(): Boolean {
        return false
    }

}
