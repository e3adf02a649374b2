/*
 * Loads an AdColony banner for one zone, optionally with bid markup, and hands the filled view to
 * the mediation base. BannerListener drops callbacks whose zone differs from this agent's, and it
 * sets adView before onAdLoaded so getView can return it; destroy releases the held view.
 */
package com.cleversolutions.adapters.adcolony

import android.view.View

import com.adcolony.sdk.d1_2
import com.adcolony.sdk.f_2
import com.adcolony.sdk.i_2
import com.adcolony.sdk.j_2
import com.adcolony.sdk.l0_2
import com.adcolony.sdk.x_2
import com.cleversolutions.ads.mediation.MediationBanner

class AdColonyBannerAgent(
        zone: String, adMarkup: String?
) : MediationBanner() {

    /**
     * Null until a matching fill passes the visibility check, and null again after destroy.
     */
    @JvmField var adView: i_2? = null
    @JvmField val zoneId: String = zone
    @JvmField val adMarkup: String? = adMarkup
    @JvmField val listener: BannerListener = BannerListener(this)

    override fun getSdkVersion(): String = "4.8.0"

    override fun getView(): View? {
        return adView
    }

    override fun load() {
        // An empty result here fails the load at once, with no request made.
        if (com.adcolony.sdk.a_2.i().isEmpty()) {
            onAdFailedToLoad(0, "Not initialized", 5f)
            return
        }

        val options = com.adcolony.sdk.e_2()
        adMarkup?.let {
            d1_2.h(options.a, "adm", it)
        }

        // Request the ad for this zone from AdColony
        com.adcolony.sdk.a_2.j(zoneId, listener, when (sizeId) {
            // sizeId 1 and 2 each pick their own size value; any other id uses the third.
            1 -> f_2.e
            2 -> f_2.c
            else -> f_2.d
        }, options)
    }

    override fun releaseAd(view: Any?) {
        super.releaseAd(view)

        (view as? i_2)?.b()
    }

    override fun getCreativeId(): String {
        return zoneId
    }

    override fun destroy() {
        super.destroy()
        destroyAd(adView)
        adView = null
    }

    class BannerListener(
            agent: AdColonyBannerAgent
    ) : j_2() {

        @JvmField val agent: AdColonyBannerAgent = agent

        override fun onRequestFilled(ad: i_2?) {
            if (ad == null) {
                agent.onAdFailedToLoad(0, "Loaded Null ad view", -1f)
                return
            }
            if (agent.zoneId == ad.zoneId) {
                ad.visibility = View.VISIBLE
                // Visibility is read back after being set; if it did not stick, the view is
                // destroyed and the load fails with reason 6.
                if (ad.visibility != View.VISIBLE) {
                    agent.destroyAd(ad)
                    agent.onAdFailedToLoad(0, "Ad blocked by OS", 6 * 60f)
                    return
                }
                agent.adView = ad
                agent.onAdLoaded()
            }

        }

        override fun onRequestNotFilled(zone: x_2?) {
            var zoneId: String? = null
            if (zone != null) {
                zoneId = zone.a
                // An empty id is used when the SDK state check fails
                if (!l0_2.f() || l0_2.d().B || l0_2.d().C) {
                    x_2.b()
                    zoneId = ""
                }
            }
            // No callback is made when no zone came, or when its id, including the empty id set
            // above, differs from this agent's zone.
            if (zone == null || agent.zoneId != zoneId) return
            val error: String
            val reason: Int
            // A zone whose d is not 1 fails with reason 6; otherwise c() true gives No Fill with
            // reason 3, and false gives reason 0.
            if (zone.d != 1) {
                error = "Ad Zone have not Banner format"
                reason = 6
            } else if (zone.c()) {
                error = "No Fill"
                reason = 3
            } else {
                error = "Ad Zone invalid"
                reason = 0
            }
            agent.onAdFailedToLoad(reason, error, -1f)
        }

        override fun onClicked(ad: i_2?) {
            agent.onAdClicked()
        }
    }

}
