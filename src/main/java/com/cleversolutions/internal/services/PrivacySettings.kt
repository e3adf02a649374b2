/*
 * Resolves GDPR, CCPA and COPPA consent for each mediation network. A stored per-network
 * preference wins; otherwise a default is derived from privacyMode and the three global values.
 * savePrivacyState syncs the globals with SharedPreferences, loading the unset ones and writing
 * the set ones.
 */
package com.cleversolutions.internal.services

import android.content.SharedPreferences
import com.cleversolutions.ads.mediation.MediationPrivacy
import com.cleversolutions.internal.mediation.MediationEntry

/**
 * Global Settings to collect users personal data as by default
 */
class PrivacySettings : MediationPrivacy {

    // "force", "none", "gdpr" and "ccpa" change the default GDPR and CCPA values
    var privacyMode: String? = null

    /**
     * @return 0 = Default, 1 = Yes, 2 = No
     */
    var gdprValue = -1

    /**
     * @return 0 = Default, 1 = Yes, 2 = No
     */
    var ccpaValue = -1

    /**
     * @return 0 = Default, 1 = Yes, 2 = No
     */
    var coppaValue = 0

    override fun getGdprConsent(mediationName: String): Boolean? {
        // The key is the network's MediationEntry prefix plus "_gdpr"; a missing preference falls
        // back to getGdprDefault.
        var consent = readBoolPref(MediationEntry.prefixFor(mediationName) + "_gdpr")
        if (consent == null) {
            consent = when (getGdprDefault()) {
                1 -> true
                2 -> false
                else -> null
            }
        }
        return consent
    }

    override fun getCoppaConsent(mediationName: String): Boolean? {
        // Gives the same answer for every network; the name is not used.
        return when (coppaValue) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    override fun getCcpaConsent(mediationName: String): Boolean? {
        var consent = readBoolPref(MediationEntry.prefixFor(mediationName) + "_ccpa")
        if (consent == null) {
            consent = when (getCcpaDefault()) {
                1 -> true
                2 -> false
                else -> null
            }
        }
        return consent
    }

    fun getGdprDefault(): Int {
        // Checked in order: an explicit 1 or mode "force", then the modes that switch GDPR off,
        // then COPPA 1 forcing 2, then the stored value, with -1 read as 0. Example: gdprValue 2
        // with mode "none" gives 0, but gdprValue 1 with mode "none" gives 1.
        if (gdprValue == 1 || privacyMode == "force") return 1
        if (privacyMode == "none" || privacyMode == "ccpa") return 0
        if (coppaValue == 1) return 2
        return if (gdprValue != -1) gdprValue else 0
    }

    fun getCcpaDefault(): Int {
        // Mirrors getGdprDefault, except that 2 is the forced value and COPPA 1 gives 1.
        if (ccpaValue == 2 || privacyMode == "force") return 2
        if (privacyMode == "none" || privacyMode == "gdpr") return 0
        if (coppaValue == 1) return 1
        return if (ccpaValue != -1) ccpaValue else 0
    }

    fun savePrivacyState(editor: SharedPreferences.Editor, preferences: SharedPreferences) {
        // -1 (0 for COPPA) means unset, and the saved value is loaded; any other value is written
        // to the editor, which the caller must apply or commit.
        if (gdprValue == -1) gdprValue = preferences.getInt("privacy_gdpr", 0)
        else editor.putInt("privacy_gdpr", gdprValue)
        if (ccpaValue == -1) ccpaValue = preferences.getInt("privacy_ccpa", 0)
        else editor.putInt("privacy_ccpa", ccpaValue)
        if (coppaValue == 0) coppaValue = preferences.getInt("privacy_coppa", 0)
        else editor.putInt("privacy_coppa", coppaValue)
    }

    internal companion object {

        internal fun readBoolPref(name: String): Boolean? {
            val value = ServiceLocator.getStringPref(name) ?: return null
            // "1" or "true" in any letter case gives true; any other stored string gives false.
            return value == "1" || java.lang.Boolean.parseBoolean(value)
        }

    }

}
