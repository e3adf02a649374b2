package com.cleversolutions.ads

/**
 * House ad shown when no network fills. A click opens [destinationURL].
 */
class LastPageAdContent(
    val headline: String,
    val adText: String,
    val destinationURL: String,
    val imageURL: String,
    val iconURL: String
)
