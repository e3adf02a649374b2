/*
 * Binds a banner agent to a content that has no app callback, registering itself as the agent's
 * content on creation, and hides that banner inside a BannerView.
 */
package com.cleversolutions.internal.content

import android.view.View
import androidx.annotation.MainThread
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationBanner
import com.cleversolutions.internal.impl.BannerView
import com.cleversolutions.internal.mediation.MediationRequest

internal class HiddenContent(
    val agent: MediationBanner,
    controller: MediationRequest
) : AdContent(controller, null) {

    init {
        agent.content = this
    }

    override fun click(agent: MediationAd) {
        // A click on a banner that never reported an impression first records one, so the click
        // follows an impression.
        ensureImpression(this.agent)
        super.click(agent)
    }

    @MainThread
    fun hide(container: BannerView) {
        // A view that is already gone returns early, so repeated hides do not pause again;
        // failures from pause or view removal are logged, and hiding still goes on.
        if (agent.view?.visibility == View.GONE) return
        try {
            agent.log("Hidden agent", true)
            agent.pause()
        } catch (t: Throwable) {
            agent.logError("Exception on pause: $t")
        }
        agent.view?.visibility = View.GONE
        try {
            container.removeAllViewsInLayout()
        } catch (t: Throwable) {
            agent.logError("Remove all child: $t")
        }
    }

}
