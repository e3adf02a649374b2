package com.cleversolutions.ads.mediation

/**
 * Privacy flags for one network; null when not set.
 */
interface MediationPrivacy {

    /**
     * Asked per network name, so each network can get its own answer.
     */
    fun getGdprConsent(mediationName: String): Boolean?

    fun getCcpaConsent(mediationName: String): Boolean?

    fun getCoppaConsent(mediationName: String): Boolean?
}
