package com.cleversolutions.ads.bidding

/**
 * Outcome of an auction as told to a losing bid: result code (102 lost to a bid, 103 lost to the
 * waterfall), the winner's network and its price.
 */
class BidResult(val resultCode: Int, val winNetworkName: String, val winPrice: Double)
