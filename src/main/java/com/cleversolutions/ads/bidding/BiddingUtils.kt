/*
 * Joins two strings, first then second, with no separator.
 */
package com.cleversolutions.ads.bidding

object BiddingUtils {

    /**
     * JvmStatic lets Java call concat without INSTANCE.
     */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
