package com.cleversolutions.ads

/**
 * Ad formats. The flag of each type is one bit of the enabled ad types mask.
 */
enum class AdType(private val flag: Int) {
    Banner(1),
    Interstitial(2),
    Rewarded(4),
    None(0);

    /**
     * Masks combine with bitwise or: Banner or Rewarded gives 1 | 4 = 5, and None adds no bit.
     */
    fun bitFlag(): Int = flag
}
