/*
 * Forwards the AdMob full-screen events of one agent: click, dismissal, show failure and
 * impression go to the matching agent callbacks, and paid events go to the shared AdMob revenue
 * helper.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.mediation.MediationAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.cleversolutions.internal.mediation.AdapterHelpers

internal class AdMobFullScreenCallback(
    private val agent: MediationAd
) : FullScreenContentCallback(), OnPaidEventListener {

    override fun onAdClicked() {
        agent.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        agent.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // The AdMob error is passed on in its text form.
        agent.onShowFailed(error.toString())
    }

    override fun onAdImpression() {
        agent.onAdShown()
    }

    override fun onPaidEvent(adValue: AdValue) {
        AdapterHelpers.onAdMobPaidEvent(agent, adValue)
    }
}
