/*
 * Packs up to three arguments and a kind code into one Runnable, so callers can post deferred work
 * to another thread, as the InMobi agents do with Basement.postWorker. Kind 0 is posted in two
 * ways. InMobiBidder.onBidFetched posts it with the fetched AdMetaInfo and a NO_ERROR status. The
 * agents' fetch-failed callbacks post it with null info and the SDK status. run then either fills
 * in the bidder's source name, price and expiry, or fails the bidder. Every other kind only casts
 * the three fields and forwards them to a static method.
 */
package com.cleversolutions.adapters.inmobi

import android.content.Context
import android.webkit.ValueCallback
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.cleversolutions.ads.bidding.BidRequest
import com.cleversolutions.ads.bidding.BidSettings
import com.google.android.exoplayer2.drm.e_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.ironsource.adapters.pangle.PangleAdapter
import com.my.target.l_2
import com.my.target.y4_2
import com.unity3d.services.core.webview.WebView
import com.yandex.mobile.ads.exo.drm.f_2
import com.yandex.mobile.ads.impl.af1
import com.yandex.mobile.ads.impl.ma0
import com.yandex.mobile.ads.impl.pb0
import com.yandex.mobile.ads.impl.qu
import com.yandex.mobile.ads.impl.rd1
import com.yandex.mobile.ads.impl.ve1
import com.yandex.mobile.ads.impl.xa0
import com.yandex.mobile.ads.impl.zl

// Runnable shared by several callbacks; kind selects which one runs.
// Kind 0 delivers an InMobi bid result: info present means success, otherwise status is the error.
class CallbackTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    Runnable {
    /**
     * Each branch casts the three fields to the exact types its target expects, so a task whose
     * kind doesn't match its arguments fails with a ClassCastException when it runs, on whatever
     * thread it was posted to.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val bidder = first as InMobiBidder
                val info = second as AdMetaInfo?
                val status = third as InMobiAdRequestStatus
                // A null info is how the fetch-failed callbacks signal failure, since they pass
                // null as second; status is then the only source of the error.
                if (info != null) {
                    val bidInfo = info.bidInfo
                    // Falls back to "InMobi" when the bid info has no adSourceName; getNetwork
                    // reports this value.
                    bidder.sourceName = bidInfo.optString("adSourceName", "InMobi")
                    bidder.bidSettings = BidSettings(info.bid)
                    // The bid expires five minutes (BID_TTL) after it arrives.
                    bidder.expireTime = System.currentTimeMillis() + BidRequest.BID_TTL
                    bidder.onBidSuccess()
                } else {
                    // mapStatusError turns the SDK status into a BidError; for example, a NO_FILL
                    // status gives code 3 with the message "No Fill".
                    bidder.fail(InMobiHelper.mapStatusError(status))
                }
            }
            // Kinds 1 to 7 and the else branch touch no InMobi types; any kind above 7 or below 0
            // ends up in the else branch.
            1 -> {
                val dispatcher = first as e_2.a_2
                val listener = second as e_2
                val error = third as Exception
                listener.B(dispatcher.a, dispatcher.b, error)
            }
            2 -> PangleAdapter.g(
                first as String,
                second as PAGBannerRequest,
                third as com.ironsource.adapters.pangle.a_2
            )
            3 -> l_2.c(
                first as l_2,
                second as y4_2,
                third as Context
            )
            4 -> WebView.a(
                first as WebView,
                second as String,
                third as ValueCallback<String?>
            )
            5 -> f_2.a_2.c(
                first as f_2.a_2,
                second as f_2,
                third as Exception
            )
            6 -> pb0.b(
                first as pb0,
                second as af1,
                third as ve1
            )
            7 -> rd1.a_2.b(
                first as rd1.a_2,
                second as qu,
                third as zl
            )
            else -> xa0.a_2.d(
                first as xa0.a_2,
                second as xa0,
                third as ma0
            )
        }
    }
}
