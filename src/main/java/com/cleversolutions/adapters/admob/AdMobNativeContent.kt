/*
 * Adapts either an AdMob NativeAd or a LastPageAdContent into the shared native content fields.
 * Each constructor copies the texts, the icon and the aspect ratio, and records in type which
 * source it wraps. createMediaView later uses that type to build either an AdMob MediaView or a
 * center-cropped ImageView loaded from the image URL.
 */
package com.cleversolutions.adapters.admob

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.net.Uri
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.MediationNativeContent
import com.cleversolutions.internal.ImageLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd

internal class AdMobNativeContent : MediationNativeContent {

    /**
     * 0 for a NativeAd source and 1 for LastPageAdContent; createMediaView casts source by this
     * value.
     */
    private val type: Int
    private val source: Any

    constructor(nativeAd: NativeAd) {
        type = 0
        source = nativeAd
        headline = nativeAd.headline
        body = nativeAd.body
        callToAction = nativeAd.callToAction
        iconDrawable = nativeAd.icon?.drawable
        iconUri = nativeAd.icon?.uri
        starRating = nativeAd.starRating
        advertiser = nativeAd.advertiser
        store = nativeAd.store
        price = nativeAd.price
        val adMedia = nativeAd.mediaContent
        // With no media content, the aspect ratio and the video flag stay unset.
        if (adMedia != null) {
            aspectRatio = adMedia.aspectRatio
            hasVideo = adMedia.hasVideoContent()
            adMedia.mainImage
        }
    }

    constructor(content: LastPageAdContent) {
        type = 1
        source = content
        headline = content.headline
        body = content.adText
        callToAction = "Details"
        // An empty icon URL leaves iconUri unset.
        if (content.iconURL.isNotEmpty()) {
            iconUri = Uri.parse(content.iconURL)
        }
        if (content.imageURL.isNotEmpty()) {
            Uri.parse(content.imageURL)
        }
        // A fixed ratio of 3.5 to 1.5, which is about 2.33 wide per unit of height.
        aspectRatio = 3.5f / 1.5f
    }

    override fun createMediaView(context: Context): View? {
        when (type) {
            0 -> {
                val mediaContent = (source as NativeAd).mediaContent
                if (mediaContent != null) {
                    return MediaView(context).apply {
                        setMediaContent(mediaContent)
                    }
                }
            }
            else -> {
                val content = source as LastPageAdContent
                // With no image URL there is no media view.
                if (content.imageURL.isEmpty()) return null
                return ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    ImageLoader.load(this, Uri.parse(content.imageURL))
                }
            }
        }
        return null
    }
}
