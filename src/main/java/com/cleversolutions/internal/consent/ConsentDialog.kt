/*
 * Shows the consent dialog on the current Activity and hands the user's choice to a ConsentTask on
 * the worker thread. Construction subscribes to the activity tracker. A change of activity, or
 * removal of the tracked one, posts run to the main thread. run dismisses any shown dialog and
 * rebuilds it on the tracked activity unless that activity is finishing. bindDialog themes and
 * fills the views, and either a button click or a failed build ends the flow by posting
 * ConsentTask kind 0, which unsubscribes this object.
 */
package com.cleversolutions.internal.consent

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.cleversolutions.ads.android.R
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.bidding.BiddingUtils
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.services.ActivityObserver
import com.cleversolutions.internal.services.ServiceLocator

internal class ConsentDialog(private var activity: Activity?) : View.OnClickListener, Runnable,
    ActivityObserver {

    /**
     * Holds only the dialog now on screen; it is cleared after each dismissal so a later run or
     * click does not dismiss it again.
     */
    private var dialog: Dialog? = null

    init {
        // Subscribing here lets activity events trigger run before any explicit call; ConsentTask
        // releases the subscription once a choice is made.
        ServiceLocator.contextService.activityTracker.subscribe(this)
    }

    override fun onActivityChanged(activity: Activity) {
        this.activity = activity
        // Posted to the main thread because run creates and shows views on the newly tracked
        // activity.
        Basement.postMain(this)
    }

    override fun onActivityRemoved(activity: Activity) {
        // Only removal of the tracked activity matters; run then dismisses the dialog and, if that
        // activity is finishing, waits for the next one.
        if (activity == this.activity) Basement.postMain(this)
    }

    @Suppress("DEPRECATION")
    fun bindDialog(dialog: Dialog, activity: Activity) {
        val theme = TypedValue()
        // The result is false when the theme is null or has no colorPrimary; the same flag later
        // chooses how the accept button is colored.
        val resolveThemeAttr = activity.theme?.resolveAttribute(
            R.attr.colorPrimary,
            theme,
            true
        ) ?: false
        // theme.data holds a usable color only when resolution succeeded; otherwise a fixed
        // fallback color is used.
        val accent = if (resolveThemeAttr) theme.data else Color.rgb(25, 118, 210)


        dialog.findViewById<ImageView>(R.id.iconAppIcon)?.let {
            it.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
        }
        dialog.findViewById<TextView>(R.id.textMessage)?.let {
            val text = buildString {
                // The message begins with the app's label and is built as HTML so the privacy
                // policy anchor becomes a tappable link.
                append(activity.packageManager.getApplicationLabel(activity.applicationInfo))
                append(" personalizes your advertising experience by showing you ads that our partners believe are more relevant and useful to you. Refer to our <a href=\"")
                // A null or empty privacy policy URL falls back to a default link, with a debug
                // hint on how to supply one.
                val link = with(ServiceLocator.consentState.privacyPolicyUrl) {
                    if (isNullOrEmpty()) {
                        if (ServiceLocator.isDebug) {
                            Log.d(
                                "CAS", "The consent flow have no link to App's Privacy policy. "
                                        + "If you would like to present a link in consent dialog, "
                                        + "then call\nCAS.buildManager()."
                                        + "withConsentFlow(ConsentFlow().withPrivacyPolicy(\"url\"))"
                                        + ".initialize(this)"
                            )
                        }
                        "https://ads-privacy.example/privacy-policy.html"
                    } else this
                }
                append(link)
                append("\">Privacy Policy</a> for details.")
            }
            // API 24 and above use the overload with flags; older versions only have the
            // deprecated single-argument form.
            it.text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(text)
            }
            // Without LinkMovementMethod the anchor would be drawn but tapping it would not open
            // the link.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setLinkTextColor(accent)
        }
        dialog.findViewById<Button>(R.id.buttonAccept)?.let {
            it.setOnClickListener(this)
            // A themed accent tints the button and keeps its own shape; otherwise a rounded
            // PaintDrawable in the fallback color replaces the background.
            if (resolveThemeAttr) {
                it.backgroundTintList = ColorStateList.valueOf(accent)
            } else {
                val background = PaintDrawable(accent)
                background.setCornerRadius(100f)
                it.background = background
            }

            // Calculate Luminance
            val luminance = if (Build.VERSION.SDK_INT >= 24) {
                Color.luminance(accent)
            } else {
                // Below API 24 luminance is computed from channels scaled to 0..1; a pure blue
                // accent (0, 0, 255) gives 0.0722 * 1.0 = 0.0722.
                val red = Color.red(accent) / 255.0
                val green = Color.green(accent) / 255.0
                val blue = Color.blue(accent) / 255.0
                ((0.2126 * red) + (0.7152 * green) + (0.0722 * blue)).toFloat()
            }

            // Accents with luminance below 0.5 get white text (-0x1 is 0xFFFFFFFF), lighter ones
            // black (-0x1000000 is 0xFF000000); the 0.0722 blue example gets white.
            it.setTextColor(if (luminance < 0.5f) -0x1 else -0x1000000)
        }
        dialog.findViewById<TextView>(R.id.buttonReject)?.let {
            it.setOnClickListener(this)
            // When privacyMode equals "ccpa", the reject button and the third bullet use the sale
            // wording.
            if (ServiceLocator.privacySettings.privacyMode == "ccpa") {
                val res = it.resources
                it.text = res.getText(R.string.cas_do_not_sale_my_information)
            }
        }
        dialog.findViewById<LinearLayout>(R.id.bodyTop)?.let {
            it.addView(
                createBulletView(
                    activity,
                    R.drawable.ic_cas_bullet_personalized,
                    "You would like a personalized ad experience"
                )
            )
            it.addView(
                createBulletView(
                    activity,
                    R.drawable.ic_cas_bullet_free,
                    "You help to keep our content free for everyone"
                )
            )
            if (ServiceLocator.privacySettings.privacyMode == "ccpa") {
                it.addView(
                    createBulletView(
                        activity,
                        R.drawable.ic_cas_bullet_sale,
                        "You authorize the sale or sharing of device information"
                    )
                )
            } else {
                it.addView(
                    createBulletView(
                        activity,
                        R.drawable.ic_cas_bullet_sale,
                        "You authorize the store or access to device information"
                    )
                )
            }

        }
    }

    override fun onClick(v: View?) {
        // Clicks from any other view return here, before anything is disabled or dismissed.
        val accepted = when (v?.id) {
            R.id.buttonAccept -> true
            R.id.buttonReject -> false
            else -> return
        }
        // Disabling the button stops a second click from posting a second ConsentTask while the
        // dialog closes.
        v?.isEnabled = false
        dialog?.dismiss()
        dialog = null
        // The choice is saved on the worker thread; kind 0 makes ConsentTask unsubscribe this
        // dialog and store the result.
        Basement.postWorker(ConsentTask(0, this, accepted))
    }

    override fun run() {
        // A dialog shown on an earlier activity is closed before a new one is built.
        dialog?.dismiss()
        dialog = null
        activity?.let {
            // A finishing activity cannot host the dialog, so the flow falls through to the
            // waiting log.
            if (!it.isFinishing) {
                try {
                    val dialog = DialogFactory.create(it)
                    bindDialog(dialog, it)
                    dialog.show()
                    this.dialog = dialog
                } catch (t: Throwable) {
                    // A failed build counts as a rejection, so the flow still finishes with the
                    // non-personalized values.
                    ErrorLogger.logError(t, BiddingUtils.concat("Create GDPR dialog failed", ": "), t)
                    dialog?.dismiss()
                    dialog = null
                    Basement.postWorker(ConsentTask(0, this, false))
                }
                // Returns whether the dialog was shown or failed, so the waiting log appears only
                // when no usable activity exists.
                return
            }
        }
        if (ServiceLocator.isDebug) {
            Log.d("CAS", "The consent flow is waiting for the Activity.")
        }
    }

    companion object {
        fun createBulletView(
            context: Context,
            @DrawableRes icon: Int,
            message: String
        ): TextView = TextView(context).apply {
            text = message
            setTextColor(-0x1000000)
            // Converts 5 dp to pixels with rounding; at density 1.5 this is (7.5 + 0.5).toInt() =
            // 8.
            compoundDrawablePadding = (5 * context.resources.displayMetrics.density + 0.5f).toInt()
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }
}
