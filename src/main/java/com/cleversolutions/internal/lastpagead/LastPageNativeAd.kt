package com.cleversolutions.internal.lastpagead

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.mediation.MediationWaterfall

/**
 * Banner house ad of the waterfall's size: icon, headline and text, with the image on top from 250
 * dp high. The view is built on first use (main thread); a tap opens the destination URL.
 */
internal class LastPageNativeAd(
    private val context: Context,
    private val page: LastPageAdContent,
    waterfall: MediationWaterfall
) : MediationBanner() {

    private var adView: View? = null

    init {
        // The waterfall gives the ad type and the banner size.
        unitHost = waterfall
    }

    override fun getNetwork(): String = "LastPage"

    override fun isReady(): Boolean = true

    /**
     * Built once and reused, so later calls return the same view.
     */
    override fun getView(): View = adView ?: createView().also { adView = it }

    private fun createView(): View {
        // Without a host size the standard banner size is used.
        val size = getSize() ?: BannerSize2.BANNER
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        // Fixed pixel size of the banner.
        root.layoutParams = ViewGroup.LayoutParams(size.widthPx(context), size.heightPx(context))
        // The image appears only at 250 dp or taller, and takes the space left above the row.
        if (size.height >= 250) {
            root.addView(createImageView(context, page.imageURL),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        // The row is at most 60 dp. A 50 dp banner gets a 50 dp row with 14 sp text; a 90 dp
        // banner gets 60 dp and 16 sp.
        val rowDp = minOf(size.height, 60)
        root.addView(page.createInfoRow(context, (rowDp * density).toInt(), if (rowDp < 60) 14f else 16f))
        root.setOnClickListener {
            page.openDestination(context)
            onAdClicked()
        }
        return root
    }
}
