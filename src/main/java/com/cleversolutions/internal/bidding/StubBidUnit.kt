package com.cleversolutions.internal.bidding

import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import errors.CodedException

/**
 * Placeholder unit for cross mediation: it never holds a bid.
 */
internal class StubBidUnit(
    data: MediationRequestData,
    @JvmField val label: String,
) : BidRequest(0, data) {

    override fun hasBid() = false

    /**
     * Throws if called. loadContent then catches it and marks the unit failed.
     */
    override fun createAgent(): MediationAd = throw CodedException(0)

    /**
     * Fails each bid request immediately, with the label in the message.
     */
    override fun requestBid(builder: BidRequestBuilder) {
        onRequestFailed("Cross mediation: $label")
    }
}
