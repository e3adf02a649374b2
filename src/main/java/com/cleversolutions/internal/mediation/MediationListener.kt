package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.MediationAd

/**
 * Callbacks reporting that a mediation ad has loaded or failed to load.
 */
internal interface MediationListener {

    fun onAgentFailed(ad: MediationAd)

    fun onAgentLoaded(ad: MediationAd)

}
