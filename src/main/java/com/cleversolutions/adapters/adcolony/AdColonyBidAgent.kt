/*
 * Builds and sends a JSON bid request for an AdColony zone, then turns the winning bid into an ad
 * agent. startBid checks that the device has an IP address and asks the AdColony SDK for signals.
 * receivedSignals takes the collected signals and writes an OpenRTB-style request with one
 * impression, filling the impression, screen, app, device, regulation, user and base fields
 * through the shared builder, and posts it to the AdColony endpoint. onBidResponse parses the
 * reply, and createAgent later builds a banner or full-screen agent from the stored ad markup.
 */
package com.cleversolutions.adapters.adcolony

import com.adcolony.sdk.AdColony
import com.cleversolutions.adapters.AdColonyAdapter
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.services.ServiceLocator
import org.json.JSONObject
import org.json.JSONStringer
import java.util.UUID

/**
 * A non-null adSize makes the impression a banner, and a null one makes it a video impression.
 */
internal class AdColonyBidAgent(
    adType: Int,
    data: MediationRequestData,
    private val zoneId: String,
    private val adapter: AdColonyAdapter,
    private val adSize: BannerSize2?
) : BidRequest(adType, data) {

    override fun startBid(builder: BidRequestBuilder) {
        val device = ServiceLocator.deviceInfo
        // The bid fails at once, and no signals are collected, when the device has neither an IPv4
        // nor an IPv6 address; either one is enough.
        if (device.ipAddress == null && device.ipv6Address == null) {
            fail(BidError(0, "Ip Address can not be empty"))
            return
        }
        AdColony.collectSignals(AdColonySignalsCallback(this, builder))
    }

    fun receivedSignals(builder: BidRequestBuilder, signals: String?) {
        // Null or empty signals fail the bid before any request id is made.
        if (signals.isNullOrEmpty()) {
            fail(BidError(0, "Collect signals failed"))
            return
        }
        // One fresh random id serves both as the request id and as the id of its single
        // impression.
        this.requestId = UUID.randomUUID().toString()
        // The stringer stays open inside the root object, the imp array and the impression object,
        // so writeImpression writes into the impression; the opening and closing calls below must
        // stay paired or JSONStringer throws.
        val json = JSONStringer()
            .`object`()
            .key("id").value(requestId)
            .key("imp").array().`object`().key("id").value(requestId)
            .key("tagid").value(zoneId)
            .key("displaymanager").value("AdColony")
            .key("displaymanagerver").value(AdColony.getSDKVersion())
        builder.writeImpression(json)
        json.key("ext").`object`()
            .key("adc_data").value(signals)
            .key("adc_zone_id").value(zoneId)
            .key("adc_app_id").value(adapter.appID)
            .endObject()
        // Only the height of adSize counts, and the else branch snaps it to a standard banner.
        val adSizeHeight = adSize?.height
        if (adSizeHeight == null) {
            // Ad type 2 is the interstitial
            json.key("instl").value(if (adType == 2) 1L else 0L)
                .key("video").`object`()
            // Writes the screen size into the open video object before the mime type and skip
            // rules are added.
            builder.writeScreenSize(json)
            json.key("mimes").array()
                .value("video/mp4")
                .endArray()
                .key("skip").value(1L)
                .key("skipmin").value(6L)
                .key("skipafter").value(5L)
                .key("minduration").value(0L)
                .key("maxduration").value(60L)
                .key("linearity").value(1L)
                .endObject()
        } else {
            json.key("banner").`object`()
                .key("h").apply {
                    // Worked thresholds: a height of 300 gives 300x250, a height of 100 gives
                    // 728x90, and a height of 60 or 40 gives 320x50.
                    when {
                        adSizeHeight > 249 -> {
                            value(250L)
                            // Writing w here works because the h value has just been written,
                            // which leaves the banner object ready for a new key.
                            json.key("w").value(300L)
                        }
                        adSizeHeight > 89 -> {
                            value(90L)
                            json.key("w").value(728L)
                        }
                        else -> {
                            value(50L)
                            json.key("w").value(320L)
                        }
                    }
                }
                .key("mimes").array()
                .value("text/html")
                .value("text/javascript")
                .value("image/gif")
                .value("image/png")
                .value("image/jpeg")
                .endArray()
                .endObject()
        }
        // Closes the impression object and the imp array and returns to the root object, which
        // then takes app, device, regs and user.
        json.endObject()
            .endArray()
            .key("app").`object`()
            .key("id").value(adapter.appID)
            .key("publisher").`object`().key("id").value(adapter.appPublisherId).endObject()
        builder.writeAppInfo(json)
        json.endObject()
            .key("device").`object`()
        builder.writeDevice(json)
        json.endObject()
            .key("regs").`object`()
        BidRequestBuilder.writeRegulations(json)
        json.endObject()
            .key("user").`object`()
        BidRequestBuilder.writeUserInfo(json)
        // In OpenRTB terms, an at value of 2 marks a second-price auction.
        json.endObject()
            .key("at").value(2L)
        BidRequestBuilder.writeBaseFields(json)
        json.endObject()
        // The ssp id is appended to the query as it stands, with no URL encoding.
        val url = "https://rtb.adcolony.com/bid_request?ssp_id=" + adapter.sspId
        sendBidRequest(url, json.toString())
    }

    /**
     * parseResponse runs before the base class handles the response.
     */
    override fun onBidResponse(response: JSONObject) {
        parseResponse(response)
        super.onBidResponse(response)
    }

    override fun createAgent(): MediationAd {
        // A missing bid setting or markup gives an empty markup string instead of null.
        val adMarkup = bidSettings?.adMarkup ?: ""
        // Ad types: 1 banner, 2 interstitial, 4 rewarded
        return when (adType) {
            // Interstitial and rewarded share AdColonyRewardedAgent, and the boolean is true only
            // for rewarded; any other type throws.
            1 -> AdColonyBannerAgent(zoneId, adMarkup)
            2 -> AdColonyRewardedAgent(zoneId, adMarkup, false)
            4 -> AdColonyRewardedAgent(zoneId, adMarkup, true)
            else -> throw errors.UnsupportedAdTypeError(0)
        }
    }
}
