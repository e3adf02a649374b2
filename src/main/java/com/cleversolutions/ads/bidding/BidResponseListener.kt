package com.cleversolutions.ads.bidding

import org.json.JSONObject

/**
 * Receives the JSON answer of a bid or notice request, or its failure.
 */
interface BidResponseListener {

    fun onBidResponse(response: JSONObject)

    fun fail(error: BidError)
}
