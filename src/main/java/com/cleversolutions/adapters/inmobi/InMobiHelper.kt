/*
 * Holds the two helpers that both InMobi agents share: building the privacy extras passed to
 * setExtras, and translating an InMobi request status into a BidError.
 */
package com.cleversolutions.adapters.inmobi

import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.services.ServiceLocator
import com.inmobi.ads.InMobiAdRequestStatus

internal object InMobiHelper {

    fun buildExtras(agent: MediationAd): HashMap<String, String>? {
        return try {
            val extras = HashMap<String, String>()
            val settings = ServiceLocator.privacySettings
            val networkName = "InMobi"

            // A null consent leaves its key out entirely; true maps to "1" and false to "0", so a
            // COPPA consent of true gives coppa=1.
            settings.getCoppaConsent(networkName)?.let { consent ->
                extras["coppa"] = if (consent) "1" else "0"
            }
            settings.getCcpaConsent(networkName)?.let { consent ->
                extras["do_not_sell"] = if (consent) "1" else "0"
            }
            extras
        } catch (ex: Throwable) {
            agent.logError(ex.toString())
            null
        }
    }

    fun mapStatusError(status: InMobiAdRequestStatus?): BidError {
        // Unreachable network, timeouts and repeated or early loads give code 2, while invalid
        // requests and setup problems give code 6; the status!! in these branches runs only when
        // statusCode, and therefore status, is non-null.
        return when (status?.statusCode) {
            InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE,
            InMobiAdRequestStatus.StatusCode.REQUEST_TIMED_OUT,
            InMobiAdRequestStatus.StatusCode.LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING,
            InMobiAdRequestStatus.StatusCode.GET_SIGNALS_CALLED_WHILE_LOADING,
            InMobiAdRequestStatus.StatusCode.REPETITIVE_LOAD,
            InMobiAdRequestStatus.StatusCode.EARLY_REFRESH_REQUEST ->
                BidError(2, status!!.message)
            InMobiAdRequestStatus.StatusCode.REQUEST_INVALID,
            InMobiAdRequestStatus.StatusCode.MISSING_REQUIRED_DEPENDENCIES,
            InMobiAdRequestStatus.StatusCode.MONETIZATION_DISABLED,
            InMobiAdRequestStatus.StatusCode.CONFIGURATION_ERROR ->
                BidError(6, status!!.message)
            // A null status or NO_FILL gives code 3 with the fixed message "No Fill", and any
            // other status gives code 0 with the SDK message.
            null, InMobiAdRequestStatus.StatusCode.NO_FILL -> BidError(3, "No Fill")
            else -> BidError(0, status!!.message)
        }
    }
}
