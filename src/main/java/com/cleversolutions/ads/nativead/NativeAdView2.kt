/*
 * Builds a native ad layout from a MediationNativeContent for a given banner size and keeps
 * references to the views it filled. populate first clears earlier children and sizes itself to
 * the banner in pixels. It then chooses one of four templates by banner height and inflates that
 * layout. Next it binds text, star rating, icon, AdChoices and media, hiding slots the ad has no
 * content for, and adds the inflated layout to fill this frame. clickableViews gathers the
 * non-null ones among five of those fields, and once attached a delayed task asks the media view's
 * parent to recompute its transparent region.
 */
package com.cleversolutions.ads.nativead

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import utils.bindTextView
import utils.hideView

import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.android.R
import com.cleversolutions.ads.mediation.MediationNativeContent
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.ImageLoader

/**
 *  Native Ad View implementation.
 * Automatically generate ad views by passing a native ad model to the populate method.
 */
class NativeAdView2(context: Context) : FrameLayout(context) {

    /**
     * Non-null views that generate click events.
     */
    @Suppress("unused")
    val clickableViews: ArrayList<View>
        get() {
            // A new list is built on every read, so it reflects the views from the latest
            // populate; media, store, price, rating and label views are never included.
            val views = arrayOf(
                headlineView, advertiserView, bodyView, iconView, callToActionView
            )
            val result = ArrayList<View>(views.size)
            for (view in views) {
                if (view != null) result += view
            }
            return result
        }

    var mainView: ViewGroup? = null
    var headlineView: TextView? = null
    var iconView: ImageView? = null
    var callToActionView: TextView? = null
    var bodyView: TextView? = null
    var mediaView: View? = null
    var advertiserView: TextView? = null
    var storeView: TextView? = null
    var priceView: TextView? = null
    var starRatingView: View? = null
    var reviewCountView: TextView? = null
    var adChoicesView: View? = null
    var adLabelView: TextView? = null

    fun populate(ad: MediationNativeContent, size: BannerSize2) {
        // Dropping the previous layout lets populate be called again on the same view.
        removeAllViews()

        val displayMetrics = context.resources.displayMetrics
        // Banner width and height are in dp and rounded to pixels: a 320 x 50 banner at density 2
        // becomes 640 x 100.
        val layoutParams = ViewGroup.LayoutParams(
            (size.width * displayMetrics.density + 0.5f).toInt(),
            (size.height * displayMetrics.density + 0.5f).toInt()
        )
        this.layoutParams = layoutParams

        // Heights below 50 use the full view layout, 50 to 74 small, 75 to 199 medium and 200
        // upward large; a 90-high banner takes the medium template.
        val templateId = when {
            size.height < 50 -> TEMPLATE_FULL
            size.height < 75 -> TEMPLATE_SMALL
            size.height < 200 -> TEMPLATE_MEDIUM
            else -> TEMPLATE_LARGE
        }

        val layoutId = when (templateId) {
            TEMPLATE_SMALL,
            TEMPLATE_MEDIUM -> R.layout.cas_native_ad_medium_template_view
            TEMPLATE_LARGE -> R.layout.cas_native_ad_large_template_view
            TEMPLATE_FULL -> R.layout.cas_native_ad_view
            else -> {
                Log.e("CAS", "Native Ad View can't render invalid template id: $templateId")
                return
            }
        }
        // Medium gets larger text than every other template, large included.
        val txtSize1 = if (templateId == TEMPLATE_MEDIUM) 20f else 13f
        val txtSize2 = if (templateId == TEMPLATE_MEDIUM) 17f else 10f
        // Outside the large template the icon is as tall as the whole banner in pixels.
        val iconSize = if (templateId == TEMPLATE_LARGE) (50 * displayMetrics.density + 0.5f).toInt() else layoutParams.height

        // Media is always allowed in large and never in full; in small or medium it needs a banner
        // wider than 420 and an ad that does not ask to hide media on small sizes.
        val allowMakeMediaView = templateId == TEMPLATE_LARGE ||
                (templateId != TEMPLATE_FULL && size.width > 420 && !ad.hideMediaOnSmallSize)

        val mainView = LayoutInflater.from(context).inflate(layoutId, null, false) as ViewGroup
        this.mainView = mainView

        headlineView = mainView.bindTextView(ad.headline, txtSize1, R.id.cas_native_ad_headline)

        bodyView = mainView.bindTextView(ad.body, txtSize2, R.id.cas_native_ad_body)
        // Without a body, the full template hides its center frame rather than leaving an empty
        // slot.
        if (bodyView == null && templateId == TEMPLATE_FULL) {
            val centerFrame = mainView.findViewById<View>(R.id.cas_center_frame)
            centerFrame?.hideView()
        }

        callToActionView = mainView.bindTextView(ad.callToAction, txtSize1, R.id.cas_native_ad_call_to_action)
        if (templateId == TEMPLATE_MEDIUM) {
            // Limit the call-to-action button width to 160dp.
            val cta = callToActionView
            if (cta is Button) {
                cta.maxWidth = (160 * displayMetrics.density + 0.5f).toInt()
            }
        }

        advertiserView = mainView.bindTextView(ad.advertiser, txtSize2, R.id.cas_native_ad_advertiser)
        // Advertiser and store share space: the store is bound only when no advertiser view was
        // bound, otherwise its slot is hidden.
        if (advertiserView == null) {
            storeView = mainView.bindTextView(ad.store, txtSize2, R.id.cas_native_ad_store)
        } else {
            val store = mainView.findViewById<View>(R.id.cas_native_ad_store)
            store?.hideView()
        }

        // starRatingView ends up null both when the layout has no rating view and when the ad has
        // no rating.
        var rating = mainView.findViewById<CASStarRatingView>(R.id.cas_native_ad_star_rating)
        if (rating != null) {
            val rate = ad.starRating
            if (rate != null) {
                rating.rating = rate
            } else {
                rating.hideView()
                rating = null
            }
        }
        starRatingView = rating

        priceView = mainView.bindTextView(ad.price, txtSize2, R.id.cas_native_ad_price)
        adLabelView = mainView.bindTextView(ad.adLabel, txtSize2, R.id.cas_native_ad_label)

        reviewCountView = mainView.bindTextView(null, txtSize2, R.id.cas_native_ad_reviews)

        val iconFrame = mainView.findViewById<ViewGroup>(R.id.cas_icon_frame)
        if (iconFrame != null) {
            val drawable = ad.iconDrawable
            var iconUri: Uri? = null
            // A drawable wins over the URI, and Uri.EMPTY counts as no URI; with neither, no icon
            // view is made and the icon frame is hidden.
            if (drawable == null) {
                iconUri = ad.iconUri?.takeIf { it != Uri.EMPTY }
            }

            var iconView: ImageView? = null
            if (drawable != null) {
                iconView = ImageView(mainView.context).apply { setImageDrawable(drawable) }
            } else if (iconUri != null) {
                iconView = ImageView(mainView.context)
                ImageLoader.load(iconView, iconUri)
            }
            this.iconView = iconView

            if (iconView != null) {
                iconView.contentDescription = "Ads icon"
                iconFrame.addView(
                    iconView,
                    FrameLayout.LayoutParams(iconSize, iconSize)
                )
            } else {
                iconFrame.hideView()
            }
        }

        val adChoices = mainView.findViewById<ViewGroup>(R.id.cas_ad_choices)
        if (adChoices != null) {
            // The ad's AdChoices view is kept and added only when the layout has a container for
            // it.
            adChoicesView = ad.adChoicesView
            adChoicesView?.also { adChoices.addView(it) }
        }

        val mediaContainer = mainView.findViewById<ViewGroup>(R.id.cas_media_container)
        if (mediaContainer != null) {
            mediaView = if (allowMakeMediaView) ad.createMediaView(mainView.context) else null
            // Covers both a disallowed media view and an ad that created none; either way the
            // container is hidden.
            if (mediaView == null) {
                mediaContainer.hideView()
            } else {
                mediaContainer.addView(
                    mediaView,
                    if (templateId == TEMPLATE_LARGE) {
                        // Large
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    } else {
                        // Small, Medium
                        val height = layoutParams.height
                        // Width follows the ad's aspect ratio at the full banner height: ratio 1.5
                        // at 100 px high gives 150 px wide.
                        FrameLayout.LayoutParams(
                            (ad.aspectRatio * height).toInt(), height
                        )
                    }
                )
            }
        }
        // The inflated layout is added last, after all its slots are filled or hidden.
        addView(
            mainView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a delay of 2000 passed to Basement.postMainDelayed, asks the media view's parent
        // to recompute its transparent region; nothing happens without a media view or when it has
        // no parent.
        Basement.postMainDelayed(2000) {
            val media = mediaView
            if (media?.parent != null) {
                media.parent.requestTransparentRegion(media)
            }
        }
    }

    companion object {
        /**
         * Same value as TEMPLATE_SMALL.
         */
        const val DEFAULT_TEMPLATE = 0

        private const val TEMPLATE_SMALL = 0
        private const val TEMPLATE_MEDIUM = 1
        private const val TEMPLATE_LARGE = 2
        private const val TEMPLATE_FULL = 3
    }
}
