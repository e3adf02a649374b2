package com.cleversolutions.ads.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

/**
 * The assets of a native ad, filled by the network and shown by NativeAdView2.
 */
abstract class MediationNativeContent {
    /**
     * Every text asset stays null until the network fills it.
     */
    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
    var advertiser: String? = null
    var store: String? = null
    var price: String? = null
    var adLabel: String? = null
    /**
     * Null, not zero, when the ad carries no rating.
     */
    var starRating: Double? = null
    /**
     * The icon may come as a drawable or a URI; either may be null.
     */
    var iconDrawable: Drawable? = null
    var iconUri: Uri? = null
    var adChoicesView: View? = null
    var hasVideo = false
    var hideMediaOnSmallSize = false
    /** Width to height of the media. */
    var aspectRatio = 0f

    /** A new media view, or null when the ad has no media. */
    open fun createMediaView(context: Context): View? = null
}
