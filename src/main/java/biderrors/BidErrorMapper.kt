package biderrors

import com.cleversolutions.ads.bidding.BidError

/**
 * Turns a Mintegral error message into a mediation error: 3 no fill, 2 network or timeout, else 0.
 */
internal object BidErrorMapper {

    fun toError(message: String?): BidError {
        // A null message maps to 0 with a fixed text.
        val text = message ?: return BidError(0, "Unknown error")
        // Matching ignores case. No-fill is checked first, so "no fill timeout" maps to 3.
        val lower = text.lowercase()
        return when {
            "no ads" in lower || "no fill" in lower -> BidError(3, text)
            "network" in lower || "timeout" in lower -> BidError(2, text)
            else -> BidError(0, text)
        }
    }
}
