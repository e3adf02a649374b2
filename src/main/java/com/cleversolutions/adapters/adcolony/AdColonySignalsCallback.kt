/*
 * Forwards the result of AdColony's signal collection to the bid agent: signals go to a
 * worker-thread task together with the builder, and a failure ends the bid with error code 0.
 */
package com.cleversolutions.adapters.adcolony

import com.adcolony.sdk.AdColonySignalsListener
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.bidding.BidRequestBuilder

/** Hands AdColony's signals to the bid on the worker thread. */
internal class AdColonySignalsCallback(
    private val agent: AdColonyBidAgent,
    private val builder: BidRequestBuilder
) : AdColonySignalsListener() {

    override fun onSuccess(signals: String) {
        Basement.postWorker(PostedTask(agent, builder, signals, 0))
    }

    override fun onFailure() {
        agent.fail(BidError(0, "Collect signals failed"))
    }
}
