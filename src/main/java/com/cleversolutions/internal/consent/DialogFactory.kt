package com.cleversolutions.internal.consent

import android.app.Activity
import android.app.Dialog
import android.view.Window
import com.cleversolutions.ads.android.R

/**
 * Builds the consent dialog from the cas_consent_dialog layout, without a title and not cancelable.
 */
internal object DialogFactory {
    fun create(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        // Must come before setContentView, or requesting the feature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.cas_consent_dialog)
        // Back and outside taps do not close the dialog.
        dialog.setCancelable(false)
        return dialog
    }
}
