/*
 * Copies a Mintegral campaign's text, rating, icon and AdChoices view into MediationNativeContent
 * once, at construction. createMediaView() builds a new muted media view on each call, bound to
 * the same campaign and listener.
 */
package com.cleversolutions.adapters.mintegral

import android.content.Context
import android.net.Uri
import android.view.View
import com.cleversolutions.ads.mediation.MediationNativeContent
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.OnMBMediaViewListener
import com.mbridge.msdk.widget.MBAdChoice

internal class MintegralNativeAssets(
    private val campaign: Campaign,
    context: Context, videoEnabled: Boolean,
    private val mediaViewListener: OnMBMediaViewListener
) : MediationNativeContent() {

    init {
        headline = campaign.appName
        body = campaign.appDesc
        callToAction = campaign.adCall
        starRating = campaign.rating
        iconDrawable = campaign.iconDrawable
        // The icon Uri is set only when the URL is neither null nor empty; otherwise iconUri keeps its
        // previous value.
        if (!campaign.iconUrl.isNullOrEmpty()) {
            iconUri = Uri.parse(campaign.iconUrl)
        }
        campaign.bigDrawable
        if (!campaign.imageUrl.isNullOrEmpty()) {
            Uri.parse(campaign.imageUrl)
        }
        // hasVideo follows the caller's flag, not any property of the campaign.
        hasVideo = videoEnabled
        // The AdChoices view is created with the constructor's context, while createMediaView()
        // uses the context it is given.
        adChoicesView = MBAdChoice(context).also { it.setCampaign(campaign) }
    }

    override fun createMediaView(context: Context): View? {
        val mediaView = MBMediaView(context)
        mediaView.setVideoSoundOnOff(false) // start muted
        mediaView.setNativeAd(campaign)
        mediaView.setOnMediaViewListener(mediaViewListener)
        return mediaView
    }
}
