package com.cleversolutions.ads

/**
 * Options of the consent dialog. `ConsentFlow(false)` turns the automatic dialog off.
 */
class ConsentFlow @JvmOverloads constructor(val isEnabled: Boolean = true) {
    var privacyPolicyUrl: String? = null

    /** Called on the main thread once the user has answered the dialog. */
    var dismissListener: OnDismissListener? = null

    /**
     * Returns this, so settings can be chained.
     */
    fun withPrivacyPolicy(url: String?): ConsentFlow {
        privacyPolicyUrl = url
        return this
    }

    fun interface OnDismissListener {
        fun onConsentFlowDismissed()
    }
}
