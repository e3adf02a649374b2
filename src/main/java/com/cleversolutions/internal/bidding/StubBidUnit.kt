/*
 * startBid fails at once with code 0 and a message that includes label. Any attempt to create an
 * agent throws UnsupportedAdTypeError, so loadContent's catch marks the unit failed.
 */
package com.cleversolutions.internal.bidding

import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import errors.UnsupportedAdTypeError

/**
 * Placeholder unit for cross mediation: it never holds a bid.
 */
internal class StubBidUnit(
    data: MediationRequestData,
    @JvmField val label: String,
) : BidRequest(0, data) {

    override fun hasBid() = false

    override fun createAgent(): MediationAd = throw UnsupportedAdTypeError(0)

    override fun startBid(builder: BidRequestBuilder) {
        fail(BidError(0, "Cross mediation: $label"))
    }
}
