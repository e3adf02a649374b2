/*
 * Clamps a float into the range from min to max.
 */
package com.cleversolutions.ads

object MathUtils {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
