package com.cleversolutions.ads.bidding

/**
 * A failed bid or notice: an error code (0 internal, 2 network or timeout, 3 no fill, 6 config) and its text.
 */
class BidError(val code: Int, val message: String)
