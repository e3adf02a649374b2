package com.cleversolutions.ads

import android.content.Context

/**
 * Banner size in dp. Mode 0 is a standard size, 2 an anchored adaptive one and 3 an inline one.
 */
class BannerSize2(val width: Int, val height: Int, val mode: Int) {

    fun widthPx(context: Context): Int = toPx(context, width)

    fun heightPx(context: Context): Int = toPx(context, height)

    /**
     * The largest standard size that fits in this one, or null when none fits.
     */
    fun resolve(): BannerSize2? = when {
        // The order of checks decides the result. INLINE_BANNER (320x250) resolves to
        // MEDIUM_RECTANGLE, and 728x90 skips the rectangle because 90 < 250.
        width >= 300 && height >= 250 -> MEDIUM_RECTANGLE
        width >= 728 && height >= 90 -> LEADERBOARD
        width >= 320 && height >= 50 -> BANNER
        else -> null
    }

    /**
     * Mode is part of equality, so sizes with the same dimensions but different modes differ.
     */
    override fun equals(other: Any?): Boolean = other is BannerSize2 &&
            other.width == width && other.height == height && other.mode == mode

    override fun hashCode(): Int = (width * 31 + height) * 31 + mode

    /**
     * The mode is not shown.
     */
    override fun toString(): String = "(${width}x$height)"

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5, which becomes 138.
     */
    private fun toPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        @JvmField
        val BANNER = BannerSize2(320, 50, 0)

        @JvmField
        val LEADERBOARD = BannerSize2(728, 90, 0)

        @JvmField
        val MEDIUM_RECTANGLE = BannerSize2(300, 250, 0)

        @JvmField
        val INLINE_BANNER = BannerSize2(320, 250, 3)
    }
}
