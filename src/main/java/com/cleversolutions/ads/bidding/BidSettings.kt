package com.cleversolutions.ads.bidding

import java.util.Locale
import org.json.JSONObject

/**
 * A received bid: its price (CPM, USD), the ad markup and the OpenRTB bid object when there is one.
 */
class BidSettings @JvmOverloads constructor(
    @JvmField val bidPrice: Double,
    @JvmField val adMarkup: String? = null,
    @JvmField val json: JSONObject? = null
) {

    /**
     * The notice URL under [key] (nurl, lurl, burl) with the OpenRTB price, loss and ratio macros
     * filled in, or null when the bid has none.
     */
    fun createNoticeUrl(key: String, bidPrice: Double, price: Double, reason: Int): String? {
        // optString returns "" for a missing key, which is treated as no URL.
        val url = json?.optString(key)
        if (url.isNullOrEmpty()) return null
        // Locale.ENGLISH keeps the decimal point a dot on any device. For example, bidPrice 2.0
        // and price 1.5 give AUCTION_PRICE 1.50000 and AUCTION_MBR 0.75000, and bidPrice 0 gives
        // an MBR of 0 with no division.
        return url.replace("\${AUCTION_PRICE}", String.format(Locale.ENGLISH, "%.5f", price))
            .replace("\${AUCTION_LOSS}", reason.toString())
            .replace("\${AUCTION_MBR}", String.format(Locale.ENGLISH, "%.5f", if (bidPrice > 0.0) price / bidPrice else 0.0))
    }
}
