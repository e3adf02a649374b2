/*
 * Read-only description of a shown ad, passed to the show and banner listeners.
 */
package com.cleversolutions.ads

/**
 * Information about a shown ad.
 */
interface Ad {
    val adType: AdType
    val network: String
    val unitId: String
    val adapter: String
    val priority: Int
    val revenue: Double
    val priceMicros: Double
    val creativeId: String?
    val isValid: Boolean
}
