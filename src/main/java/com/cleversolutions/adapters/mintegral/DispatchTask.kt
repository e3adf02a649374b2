/*
 * Runs one of several deferred calls, picked by taskType, and casts its three untyped arguments
 * back to the types each branch expects. Type 0 turns a Mintegral bid response into one of two
 * results. Either the request records a bid success with its price, markup and expiry, or it fails
 * and a loss notice is sent. Types 1 to 5 and every other value pass the arguments on to static
 * helpers. If an argument has the wrong type for the chosen branch, run() throws
 * ClassCastException.
 */
package com.cleversolutions.adapters.mintegral

import android.content.Context
import android.graphics.RectF
import android.widget.ImageView
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.ironsource.adapters.pangle.PangleAdapter
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.my.target.o2_2
import com.my.target.v5_2
import com.my.target.y4_2
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.impl.f90
import com.yandex.mobile.ads.impl.ld0
import com.yandex.mobile.ads.impl.t01
import com.yandex.mobile.ads.impl.ze0
import biderrors.BidErrorMapper
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidRequest

class DispatchTask(
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val taskType: Int
) : Runnable {

    /**
     * Reorders its arguments into the slots that branch 3 reads: the listener in arg0, the context
     * in arg1 and the consent string in arg2.
     */
    constructor(
        consentString: String?,
        sdkListener: v2.b_2,
        appContext: Context
    ) : this(sdkListener, appContext, consentString, 3)

    override fun run() {
        when (taskType) {
            0 -> {
                val request = arg0 as MintegralBidRequest
                val response = arg1 as BidResponsed?
                val errorMessage = arg2 as String?
                if (response == null) {
                    request.fail(BidErrorMapper.toError(errorMessage))
                } else {
                    // For example, a price of "1.25" gives 1.25. An empty or non-numeric price
                    // gives null and fails with code 0.
                    val price = response.price.toDoubleOrNull()
                    if (price == null) {
                        response.sendLossNotice(
                            request.context,
                            BidLossCode.bidPriceNotHighest()
                        )
                        request.fail(BidError(0, "Price is empty or not Double: ${response.price}"))
                    } else {
                        val markup = response.bidToken
                        // A numeric price without a bid token is still rejected, with a loss
                        // notice sent just as for a bad price.
                        if (markup != null) {
                            request.bidIds.bidToken = markup
                            request.bidSettings = com.cleversolutions.ads.bidding.BidSettings(
                                price, markup
                            )
                            // The raw response is kept on the request next to the price and markup
                            // stored in bidSettings.
                            request.bidResponse = response
                            // expireTime is set to five minutes from now.
                            request.expireTime =
                                System.currentTimeMillis() + BidRequest.BID_TTL
                            request.onBidSuccess()
                        } else {
                            response.sendLossNotice(
                                request.context,
                                BidLossCode.bidPriceNotHighest()
                            )
                            request.fail(BidError(0, "AdMarkup is empty with price: $price"))
                        }
                    }
                }
            }
            1 -> PangleAdapter.f(arg0 as Context, arg1 as PAGConfig, arg2 as PangleAdapter)
            2 -> o2_2.e(
                arg0 as o2_2,
                arg1 as y4_2,
                arg2 as Context
            )
            3 -> v5_2.a(
                arg2 as String?,
                arg0 as v2.b_2,
                arg1 as Context
            )
            4 -> ld0.a(
                arg0 as ld0,
                arg1 as Context,
                arg2 as InitializationListener
            )
            5 -> t01.b(arg0 as t01,
                arg1 as RectF, arg2 as ImageView
            )
            else -> ze0.c(
                arg0 as Context, arg1 as f90,
                arg2 as ze0.a_2
            )
        }
    }
}
