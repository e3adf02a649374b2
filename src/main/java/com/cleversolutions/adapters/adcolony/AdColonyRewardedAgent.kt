/*
 * Loads an AdColony full-screen ad for one zone, optionally with bid markup, and shows it,
 * registering for rewards when rewarded is set. InterstitialListener accepts a fill only for this
 * zone and, for rewarded use, only when the zone allows rewards; it then stores the ad and calls
 * onAdLoaded. Later open, click, close and expiring callbacks are forwarded only for the ad held
 * in loadedAd.
 */
package com.cleversolutions.adapters.adcolony

import com.adcolony.sdk.d1_2
import com.adcolony.sdk.l0_2
import com.adcolony.sdk.o_2
import com.adcolony.sdk.s_2
import com.adcolony.sdk.t_2
import com.adcolony.sdk.u_2
import com.adcolony.sdk.v_2
import com.adcolony.sdk.x_2
import com.cleversolutions.ads.mediation.MediationAd

class AdColonyRewardedAgent(
        zone: String, adMarkup: String?, rewarded: Boolean
) : MediationAd(), v_2 {

    /**
     * Set by an accepted fill and cleared by destroy; isReady, show and every listener event
     * compare against it.
     */
    @JvmField var loadedAd: o_2? = null
    @JvmField val zoneId: String = zone
    /**
     * Decides whether show registers for reward callbacks and whether load checks the zone's
     * reward option.
     */
    @JvmField val rewarded: Boolean = rewarded
    @JvmField val adMarkup: String? = adMarkup
    @JvmField val listener: InterstitialListener = InterstitialListener()

    override fun getSdkVersion(): String {
        return "4.8.0"
    }

    override fun load() {
        if (com.adcolony.sdk.a_2.i().isEmpty()) {
            onAdFailedToLoad(0, "Not initialized", 5f)
            return
        }

        val options = com.adcolony.sdk.e_2()
        adMarkup?.let {
            d1_2.h(options.a, "adm", it)
        }

        // Request the ad for this zone from AdColony
        com.adcolony.sdk.a_2.k(zoneId, listener, options)
    }

    /**
     * The ad is ready only while a loaded o_2 is held; destroy() clears it.
     */
    override fun isReady(): Boolean {
        return super.isReady() && loadedAd != null
    }

    override fun show() {
        // Read once into a local so every check and the show use the same ad.
        val ad = loadedAd
        when {
            ad == null -> onShowFailed("Ad not ready")
            ad.b() -> onShowFailed("Ad is expired")
            else -> {
                // When rewarded is set, this object is registered to receive onReward before the ad is
                // shown.
                if (rewarded) com.adcolony.sdk.a_2.m(this)
                // A false result from e() ends in a show failure; a successful show is reported
                // later by onOpened.
                if (!ad.e()) onShowFailed("Look at AdColony console for details")
            }
        }
    }

    override fun onReward(reward: u_2?) {
        onAdRewarded()
    }

    override fun getCreativeId(): String {
        return zoneId
    }

    override fun destroy() {
        super.destroy()
        loadedAd?.a()
        loadedAd = null
    }

    inner class InterstitialListener : t_2() {

        override fun onRequestFilled(ad: o_2?) {
            val agent = this@AdColonyRewardedAgent
            // A fill for another zone, or a null ad, is dropped without loading or failing this
            // agent.
            if (agent.zoneId != ad?.i) return
            if (agent.rewarded) {
                var zone: x_2? = null
                // Look up the zone, creating and caching it when missing
                if (!l0_2.c) {
                    // In this branch zone stays null, so the reward check below is skipped and the
                    // ad is accepted.
                    s_2.b(0, 1, "Ignoring call to AdColony.getZone() as AdColony has not yet been configured.", false)
                } else {
                    val zones = l0_2.d().u
                    if (zones.containsKey(agent.zoneId)) {
                        zone = zones[agent.zoneId]
                    } else {
                        zone = x_2(agent.zoneId)
                        l0_2.d().u.put(agent.zoneId, zone)
                    }
                }
                // A found zone whose i is false fails the load with reason 6, and the ad is not
                // stored.
                if (zone != null && !zone.i) {
                    agent.onAdFailedToLoad(6, "Zone used for rewarded video have no reward option", -1f)
                    return
                }
            }
            agent.loadedAd = ad
            agent.onAdLoaded()
        }

        override fun onRequestNotFilled(zone: x_2?) {
            val agent = this@AdColonyRewardedAgent
            var zoneId: String? = null
            if (zone != null) {
                zoneId = zone.a
                // An empty id is used when the SDK state check fails
                if (!l0_2.f() || l0_2.d().B || l0_2.d().C) {
                    x_2.b()
                    zoneId = ""
                }
            }
            // As in the banner agent, no callback is made when the zone is missing or its id,
            // including the empty id set above, differs.
            if (zone == null || agent.zoneId != zoneId) return
            val error: String
            val reason: Int
            // Format 1 is the banner format, which is rejected here; for banners AdColonyBannerAgent checks the
            // opposite condition.
            if (zone.d == 1) {
                error = "Ad Zone have invalid format"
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

        override fun onOpened(ad: o_2?) {
            // Compared with loadedAd, so events of any other ad are dropped.
            if (this@AdColonyRewardedAgent.loadedAd == ad) this@AdColonyRewardedAgent.onAdShown()
        }

        override fun onLeftApplication(ad: o_2?) {
            // Not used
        }

        override fun onClicked(ad: o_2?) {
            if (this@AdColonyRewardedAgent.loadedAd == ad) this@AdColonyRewardedAgent.onAdClicked()
        }

        override fun onClosed(ad: o_2?) {
            if (this@AdColonyRewardedAgent.loadedAd == ad) this@AdColonyRewardedAgent.onAdClosed()
        }

        override fun onExpiring(ad: o_2?) {
            // An expiring held ad is reported as a load failure with code 1001 and 0 as the last
            // value; loadedAd is kept.
            if (this@AdColonyRewardedAgent.loadedAd == ad) this@AdColonyRewardedAgent.onAdFailedToLoad(1001, "Content expiring", 0f)
        }
    }
}
