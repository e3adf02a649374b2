/*
 * Builds the parts shared by the house ads: image views, the icon-and-text row, and opening the
 * destination. createImageView starts ImageLoader and returns the view at once, so the image
 * appears later or not at all. The row always adds an icon view and two text lines, whatever the
 * content.
 */
package com.cleversolutions.internal.lastpagead

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.internal.ImageLoader

/** An image view that loads [url]; an empty url leaves it blank. */
internal fun createImageView(context: Context, url: String): ImageView {
    val view = ImageView(context)
    view.scaleType = ImageView.ScaleType.CENTER_CROP
    if (url.isNotEmpty()) ImageLoader.load(view, Uri.parse(url))
    return view
}

/** Row of the icon ([iconPx] square) beside the headline and the ad text. */
internal fun LastPageAdContent.createInfoRow(context: Context, iconPx: Int, textSp: Float): LinearLayout {
    val row = LinearLayout(context)
    row.orientation = LinearLayout.HORIZONTAL
    row.gravity = Gravity.CENTER_VERTICAL
    row.addView(createImageView(context, iconURL), LinearLayout.LayoutParams(iconPx, iconPx))
    val texts = LinearLayout(context)
    texts.orientation = LinearLayout.VERTICAL
    // Horizontal padding is an eighth of the icon size. For a 64 px icon that is 8 px on each
    // side.
    texts.setPadding(iconPx / 8, 0, iconPx / 8, 0)
    texts.addView(TextView(context).apply {
        text = headline
        textSize = textSp
        setTypeface(typeface, Typeface.BOLD)
        maxLines = 1
    })
    texts.addView(TextView(context).apply {
        text = adText
        // The ad text is 80% of the headline size: 16 sp gives 12.8 sp.
        textSize = textSp * 0.8f
        maxLines = 2
    })
    // Zero width with weight 1 makes the texts take the width left beside the icon.
    row.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    return row
}

/** Opens [LastPageAdContent.destinationURL] in a browser. */
internal fun LastPageAdContent.openDestination(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(destinationURL))
        // NEW_TASK lets a non-activity context, such as the application, start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (t: Throwable) {
        Log.w("CAS", "LastPage open $destinationURL failed: $t")
    }
}
