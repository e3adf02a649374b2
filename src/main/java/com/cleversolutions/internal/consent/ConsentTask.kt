package com.cleversolutions.internal.consent

import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.bidding.BiddingUtils
import com.cleversolutions.internal.services.ServiceContext
import com.cleversolutions.internal.services.ServiceLocator
import com.yandex.mobile.ads.impl.gb

/**
 * Kind 0 finishes the consent dialog flow, with target being a ConsentDialog. Any other kind
 * passes target and accepted on unchanged.
 */
internal class ConsentTask(
    private val kind: Int,
    private val target: Any,
    private val accepted: Boolean
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = target as ConsentDialog
                // Unsubscribing stops later activity changes from re-showing the dialog.
                ServiceLocator.services.activityTracker.unsubscribe(dialog)
                val settings = ServiceLocator.privacySettings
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
                (ServiceLocator.contextService as ServiceContext).application?.let {
                    try {
                        // Values already applied to privacySettings stay in memory even if
                        // persisting fails; the failure is only logged.
                        val editor = ErrorLogger.getPreferences(it).edit()
                        editor.putInt("privacy_gdpr", settings.gdprValue)
                        editor.putInt("privacy_ccpa", settings.ccpaValue)
                        editor.apply()
                    } catch (t: Throwable) {
                        ErrorLogger.logError(t, BiddingUtils.concat("Edit CAS Prefs failed", ": "), t)
                    }
                }
                // Finish dialog flow
                val state = ServiceLocator.consentState
                state.pending = false
                state.privacyPolicyUrl = null
                // Notify listeners
                if (!ServiceLocator.isConsentReady()) ErrorLogger.onConsentSaved(
                    ServiceLocator.listener
                )
            }
            else -> {
                gb.a_2.j(target as gb.a_2, accepted)
            }
        }
    }
}
