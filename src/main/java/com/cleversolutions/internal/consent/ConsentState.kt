/*
 * Holds the consent flow flags and the policy link; cancel and dismiss do nothing.
 */
package com.cleversolutions.internal.consent

import android.content.DialogInterface

internal class ConsentState : DialogInterface {
    var shown = false
    var pending = false
    var privacyPolicyUrl: String? = null

    override fun cancel() {}
    override fun dismiss() {}
}
