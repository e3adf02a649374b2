package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.MediationAd

/**
 * Callbacks reporting that a mediation ad has loaded or been shown.
 */
internal interface MediationListener {

    fun onLoaded(ad: MediationAd)

    fun onShown2(ad: MediationAd)

}
