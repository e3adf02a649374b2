/*
 * Builds a bid request for a Vungle placement, sends it to the Vungle bid endpoint and, after a
 * bid, makes the ad object that loads the returned markup. startBid checks the network and the bid
 * token. It then writes one JSON request with OpenRTB field names through the obj and array
 * helpers, which open and close each object or array around a block so nesting stays balanced. The
 * request id is set on the inherited requestId field before the body is written. createAgent later
 * reads the markup from the inherited bid settings, so it needs a bid response first.
 */
package com.cleversolutions.adapters.vungle

import com.cleversolutions.adapters.VungleAdapter
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.bidding.BidRequestBuilder
import com.cleversolutions.internal.services.ServiceLocator
import com.vungle.warren.Vungle
import errors.UnsupportedAdTypeError
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import java.util.UUID

internal class VungleBidRequest(type: Int, data: MediationRequestData,
                       private val placementId: String,
                       private val adapter: VungleAdapter
) : BidRequest(type, data) {

    /**
     * Bid info is put before the base class extras, so on a shared key the base class value wins,
     * since JSONObject.put overwrites.
     */
    override fun addExtras(json: JSONObject) {
        putBidInfo(json)
        super.addExtras(json)
    }

    @Throws(JSONException::class)
    override fun startBid(request: BidRequestBuilder) {
        val net = ServiceLocator.networkMonitor

        // Skip if offline
        if (!net.isConnected) {
            // An offline failure has code 2 rather than the 0 of token failures, so it is reported
            // apart from them.
            fail(BidError(2, "Not connection"))
            return
        }
        val context = request.context
        val token = Vungle.getAvailableBidTokens(context, placementId, 0)
        if (token.isNullOrEmpty()) {
            fail(BidError(0, "Bid token is empty"))
            return
        }
        // The token must be non-empty and at least 10 characters long: a 9-character token fails
        // here with "Bid token is invalid", while a 10-character one goes on; both token failures
        // use code 0.
        if (token.length < 10) {
            fail(BidError(0, "Bid token is invalid"))
            return
        }
        // A fresh random UUID on each call, used both as the request id and as the id of the
        // single impression.
        requestId = UUID.randomUUID().toString()
        val out = JSONStringer()
        out.obj {

            key("id").value(requestId)
            key("imp").array {
                obj {
                    key("id").value(requestId)
                    key("tagid").value(placementId)
                    key("displaymanager").value("Vungle")
                    key("displaymanagerver").value(adapter.getRequiredVersion())
                    // Lets the builder write further impression fields into this same impression
                    // object, after the Vungle fields.
                    request.writeImpression(this)

                    key("ext").obj {
                        key("vungle").obj {
                            key("bid_token").value(token)
                        }
                    }

                    // Width and height come from the display metrics of the request context, in
                    // pixels, so the requested size matches the display.
                    val screen = context.resources.displayMetrics
                    // Type 1 writes an interstitial flag and a banner object; every other type
                    // writes a video object with the fixed limits below.
                    if (adType == 1) {
                        key("instl").value(1)
                        key("banner").obj {
                            key("w").value(screen.widthPixels)
                            key("h").value(screen.heightPixels)
                            key("pos").value(7)
                            key("topframe").value(1)
                            key("ext").obj {
                                key("placementtype").value("interstitial")
                                key("playableonly").value(false)
                                key("allowscustomclosebutton").value(false)
                            }
                            key("btype").array {
                                value(4)
                            }
                            key("battr").array {
                                value(1)
                                value(2)
                            }
                        }
                    } else {
                        key("video").obj {
                            key("w").value(screen.widthPixels)
                            key("h").value(screen.heightPixels)
                            key("mimes").array {
                                value("video/mp4")
                            }
                            key("protocols").array {
                                value(2)
                                value(5)
                            }
                            key("skip").value(1)
                            key("skipmin").value(6)
                            key("skipafter").value(5)
                            key("minduration").value(0)
                            key("maxduration").value(60)
                            key("linearity").value(1)
                            key("minbitrate").value(250)
                            key("maxbitrate").value(9999)
                            key("boxingallowed").value(1)
                            key("playbackmethod").array {
                                value(1)
                                value(2)
                                value(3)
                                value(4)
                            }
                            key("delivery").array {
                                value(2)
                            }
                            key("pos").value(7)
                        }
                    }
                }
            }
            key("app").obj {
                key("id").value(adapter.getAppID())
                key("publisher").obj {
                    key("id").value(adapter.getPublisherId())
                }
                request.writeAppInfo(this)
            }
            key("device").obj {
                request.writeDevice(this)
            }
            key("regs").obj {
                BidRequestBuilder.writeRegulations(this)
            }
            key("user").obj {
                BidRequestBuilder.writeUserInfo(this)
            }
            key("at").value(1)
            // Written last, so these base fields follow the app, device, regs and user objects
            // inside the top-level object.
            BidRequestBuilder.writeBaseFields(this)
        }
        // The endpoint id from the adapter is appended to a fixed path, and the body is the
        // finished JSON text.
        val url = "https://rtb.ads.vungle.com/bid/t/" + adapter.getEndPointId()
        val body = out.toString()
        sendBidRequest(url, body)
    }

    override fun createAgent(): MediationAd {
        // Throws NullPointerException if there are no bid settings or no markup yet, so this must
        // run only after a bid has filled them.
        val adMarkup = bidSettings?.adMarkup!!
        // Type 1 gets a banner adapter, types 2 and 4 get an interstitial adapter, and any other
        // type throws UnsupportedAdTypeError with code 0.
        return when (adType) {
            1 -> VungleBannerAdapter(placementId, adMarkup)
            2,
            4 -> VungleInterstitialAdapter(placementId, adMarkup)
            else -> throw UnsupportedAdTypeError(0)
        }
    }
}

// Writes an object or an array whose content the block writes.
private fun JSONStringer.obj(block: JSONStringer.() -> Unit): JSONStringer = `object`().apply(block).endObject()

/**
 * Inside this block-taking extension, the bare array() call resolves to the JSONStringer member,
 * because members win over extensions, so there is no recursion.
 */
private fun JSONStringer.array(block: JSONStringer.() -> Unit): JSONStringer = array().apply(block).endArray()
