/*
 * Applies the consent dialog's result on the worker thread. It stops activity tracking for the
 * dialog and maps the choice to GDPR and CCPA values. It then saves them to preferences and clears
 * the pending consent state. Last, it notifies the consent listener when consent is not yet
 * reported ready.
 */
package com.cleversolutions.internal.consent

import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.ads.bidding.BiddingUtils
import com.cleversolutions.internal.services.ServiceLocator

/**
 * Kind 0 finishes the consent dialog flow, with target being a ConsentDialog. Any other kind
 * does nothing.
 */
internal class ConsentTask(
    private val kind: Int,
    private val target: Any,
    private val accepted: Boolean
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 is created with a target that is not a ConsentDialog.
                val dialog = target as ConsentDialog
                ServiceLocator.contextService.activityTracker.unsubscribe(dialog)
                val settings = ServiceLocator.privacySettings
                // Accepting maps to gdpr 1 and ccpa 2; rejecting reverses them to gdpr 2 and ccpa
                // 1.
                if (accepted) {
                    // Personalized Ads
                    settings.gdprValue = 1
                    settings.ccpaValue = 2
                } else {
                    // Non-Personalized Ads
                    settings.gdprValue = 2
                    settings.ccpaValue = 1
                }
                // Write to Shared Preferences information about the acceptance
                ServiceLocator.contextService.application.let {
                    // A preferences failure is only logged, so the state reset and the listener
                    // call below still run.
                    try {
                        val editor = it.getPreferences().edit()
                        editor.putInt("privacy_gdpr", settings.gdprValue)
                        editor.putInt("privacy_ccpa", settings.ccpaValue)
                        // apply writes in the background; the in-memory settings already hold the
                        // new values either way.
                        editor.apply()
                    } catch (t: Throwable) {
                        ErrorLogger.logError(t, BiddingUtils.concat("Edit CAS Prefs failed", ": "), t)
                    }
                }
                // Finish dialog flow
                val state = ServiceLocator.consentState
                // Clearing pending and the policy URL marks the dialog flow as finished.
                state.pending = false
                state.privacyPolicyUrl = null
                // Notify listeners
                if (!ServiceLocator.isConsentReady()) ErrorLogger.onConsentSaved(
                    ServiceLocator.consentListener
                )
            }
            else -> {
            }
        }
    }
}
