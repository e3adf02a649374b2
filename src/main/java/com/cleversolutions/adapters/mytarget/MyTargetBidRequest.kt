/*
 * Builds an OpenRTB-style JSON bid request for one myTarget slot, posts it with sendBidRequest and
 * checks the reply. A reply without a bid ID becomes a failure, and the stored ID is what the
 * created ad objects load. On a win, notifyWin builds the burl notice URL and keeps it in winUrl
 * until the shown ad sends it. createAgent picks the ad class from adType and passes this request
 * along.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.adapters.MyTargetAdapter
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidResponseListener
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.services.ServiceLocator
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import java.util.UUID

internal class MyTargetBidRequest(
    type: Int,
    data: MediationRequestData,
    private val slotId: Int,
    private val bannerSize: BannerSize2?,
    private val adapter: MyTargetAdapter
) : BidRequest(type, data) {

    /**
     * Set on win and consumed, then nulled, by the ad's show or the banner's onViewAttached.
     */
    var winUrl: String? = null

    /**
     * No notice URL is built when no bid settings are held; both the bid price and the win price
     * go into it.
     */
    override fun notifyWin(price: Double, callback: BidResponseListener) {
        winUrl = bidSettings?.let { it.createNoticeUrl("burl", it.bidPrice, price, 0) }
        super.notifyWin(price, callback)
    }

    /**
     * Returns null when no bid settings are held, and an empty string when the response JSON has
     * no id.
     */
    fun getBidId(): String? {
        return bidSettings?.json?.optString("id")
    }

    /**
     * The response is parsed first so that the id check reads the fresh bid settings.
     */
    override fun onBidResponse(obj: JSONObject) {
        parseResponse(obj)
        if (bidSettings?.json?.optString("id").isNullOrEmpty()) {
            fail(BidError(0, "Bid ID is empty"))
        } else {
            super.onBidResponse(obj)
        }
    }

    @Throws(JSONException::class)
    override fun startBid(builder: BidRequestBuilder) {
        val device = ServiceLocator.deviceInfo
        // The request is neither built nor sent unless the device has an IPv4 or an IPv6 address.
        if (device.ipAddress == null && device.ipv6Address == null) {
            fail(BidError(0, "Ip Address can not be null"))
            return
        }
        val bidderToken = o2.d.a(builder.context)
        // A win URL from an earlier bid is dropped. The new requestId is reused as the imp id and
        // as the companion ad id.
        winUrl = null
        requestId = UUID.randomUUID().toString()
        val stringer = JSONStringer()
        stringer.`object`().apply {
            key("id").value(requestId)
            // Array imp
            key("imp").array().run {
                `object`().run {
                    key("id").value(requestId)
                    key("tagid").value(slotId.toString())
                    key("displaymanager").value("myTarget")
                    key("displaymanagerver").value("5.16.5")
                    builder.writeImpression(stringer)
                    val bannerHeight = bannerSize?.height
                    // Without a banner size a full-screen ad is requested. adType 2 adds a banner
                    // object sized to the screen, with instl 1, and every such request also
                    // carries the video object.
                    if (bannerHeight == null) {
                        if (adType == 2) {
                            key("banner").`object`().apply {
                                key("pos").value(7L)
                                builder.writeScreenSize(stringer)
                            }.endObject()
                            key("instl").value(1L)
                        }
                        key("video").`object`().run {
                            builder.writeScreenSize(stringer)
                            // Array mimes
                            key("mimes").array().run {
                                value("video/mp4")
                            }.endArray()
                            key("minduration").value(5L)
                            key("maxduration").value(60L)
                            key("companiontype").value(1L)
                            // Array protocols
                            key("protocols").array().run {
                                value(3L)
                                value(4L)
                            }.endArray()
                            // Skipping is allowed for every type except adType 4.
                            key("skip").value(if (adType == 4) 0L else 1L)
                            key("pos").value(7L)
                            // Array companionad
                            key("companionad").array().run {
                                `object`().run {
                                    key("id").value(requestId)
                                    // Array btype
                                    key("btype").array().run {
                                        value(4L)
                                    }.endArray()
                                    key("pos").value(4L)
                                }.endObject()
                            }.endArray()
                        }.endObject()
                    } else {
                        key("banner").`object`().run {
                            // The banner height picks a fixed size: above 249 gives 300x250, above
                            // 89 gives 728x90, and anything else gives 320x50. For example, a
                            // height of 100 asks for 728x90.
                            if (bannerHeight > 249) {
                                key("h").value(250L)
                                key("w").value(300L)
                            } else if (bannerHeight > 89) {
                                key("h").value(90L)
                                key("w").value(728L)
                            } else {
                                key("h").value(50L)
                                key("w").value(320L)
                            }
                        }.endObject()
                    }
                }.endObject()
            }.endArray()
            // End Object Imp
            key("app").`object`().apply {
                key("id").value(adapter.appID)
                builder.writeAppInfo(stringer)
            }.endObject()
            key("device").`object`().apply {
                builder.writeDevice(stringer)
            }.endObject()
            key("regs").`object`().apply {
                BidRequestBuilder.writeRegulations(stringer)
            }.endObject()
            key("user").`object`().apply {
                // A missing advertising ID is sent as an empty string; the token obtained above
                // goes in as buyeruid.
                key("id").value(device.advertisingId ?: "")
                key("ext").`object`().run {
                    key("buyeruid").value(bidderToken)
                }.endObject()
                BidRequestBuilder.writeUserInfo(stringer)
            }.endObject()
            key("ext").`object`().run {
                key("pid").value(adapter.sspId)
            }.endObject()
            BidRequestBuilder.writeBaseFields(stringer)
        }.endObject()
        sendBidRequest("https://ad.mail.ru/api/bid", stringer.toString())
    }

    override fun createAgent(): MediationAd {
        // Types other than 1, 2 and 4 throw IllegalStateException.
        return when (adType) {
            1 -> MyTargetBannerAd(slotId, this)
            2 -> MyTargetInterstitialAd(slotId, this)
            4 -> MyTargetRewardedAd(slotId, this)
            else -> throw IllegalStateException()
        }
    }
}
