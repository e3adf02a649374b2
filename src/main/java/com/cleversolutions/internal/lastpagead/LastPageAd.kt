/*
 * Shows the house ad only when a top activity exists and is not finishing; otherwise it reports a
 * show failure. The full-screen view layers three parts in a frame: the image, a white info row
 * pinned to the bottom, and a 48 dp close button at the top end. A tap on the root opens the
 * destination and then reports a click. Each dismissal of the dialog reports a close.
 */
package com.cleversolutions.internal.lastpagead

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.mediation.MediationWaterfall
import com.cleversolutions.internal.services.ServiceLocator

/**
 * Full-screen house ad shown in a Dialog on the top activity when no network can show. A tap opens
 * the destination URL; the close button or Back closes it.
 */
internal class LastPageAd(
    private val page: LastPageAdContent,
    waterfall: MediationWaterfall
) : MediationAd() {

    init {
        // The waterfall gives the ad type and context.
        unitHost = waterfall
    }

    override fun getNetwork(): String = "LastPage"

    /**
     * Always ready because the content needs no network load; show can still fail when there is no
     * activity.
     */
    override fun isReady(): Boolean = true

    override fun show() {
        val activity = ServiceLocator.contextService.topActivity
        if (activity == null || activity.isFinishing) {
            onShowFailed("Activity not found")
            return
        }
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(createView(activity, dialog))
        // Set before show, so a dismiss from the close button or from Back both reach onAdClosed.
        dialog.setOnDismissListener { onAdClosed() }
        dialog.show()
        // Reported only after dialog.show() returned without throwing.
        onAdShown()
    }

    private fun createView(activity: Activity, dialog: Dialog): View {
        // Converts dp to pixels. At density 2.0 the 64 dp icon becomes 128 px and the 8 dp padding
        // becomes 16 px.
        val density = activity.resources.displayMetrics.density
        val root = FrameLayout(activity)
        root.setBackgroundColor(Color.BLACK)
        root.addView(createImageView(activity, page.imageURL))
        val info = page.createInfoRow(activity, (64 * density).toInt(), 20f)
        info.setBackgroundColor(Color.WHITE)
        info.setPadding((8 * density).toInt(), (8 * density).toInt(), (8 * density).toInt(), (8 * density).toInt())
        // The info row keeps its natural height at the bottom, drawn over the image, which fills
        // the frame.
        root.addView(info, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        root.setOnClickListener {
            page.openDestination(activity)
            onAdClicked()
        }
        val close = TextView(activity)
        close.text = "\u2715"
        close.textSize = 20f
        close.setTextColor(Color.WHITE)
        close.gravity = Gravity.CENTER
        close.contentDescription = "Close"
        close.setOnClickListener { dialog.dismiss() }
        // The close button is added last, so it is drawn above the image and info row and receives
        // its own taps.
        val closeSize = (48 * density).toInt()
        root.addView(close, FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP or Gravity.END))
        return root
    }
}
