/*
 * Snapshots an agent's ad details and an estimated revenue into an Ad value that is passed to app
 * callbacks, and records impression depth, total revenue and analytics events for it. priceMicros
 * is the estimated revenue times 1000, while valueUsd is that revenue scaled by a sampling factor
 * and rounded to six decimals, or zero for source type 2.
 */
package com.cleversolutions.internal.content

import android.content.Context
import android.os.Bundle
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.logException
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.ads.mediation.MediationAd
import com.cleversolutions.internal.services.ServiceLocator
import kotlin.math.roundToLong

class ImpressionData2(ad: MediationAd, estimatedRevenue: Double, val sourceType: Int) : Ad {

    override val adType: AdType = ad.adType
    override val network: String = ad.network
    override val unitId: String = ad.adUnitId
    override val adapter: String = ad.adapter
    override val priority: Int = ad.priority
    override val revenue: Double = ad.revenue
    val valueUsd: Double
    override val priceMicros: Double = estimatedRevenue * 1000.0
    /**
     * A throwing creativeId getter is logged and yields null, so construction does not fail.
     */
    override val creativeId: String? = try {
        ad.creativeId
    } catch (t: Throwable) {
        t.logException("[${ad.network}] Get creative ID failed", t)
        null
    }

    init {
        // The factor is 1.0 when bit 0x200 is clear and bit 0x80 or 0x100 is set, otherwise
        // sampleRate. Example: revenue 0.0025 stays 0.0025 with factor 1.0 and becomes 0.00125
        // with sampleRate 0.5.
        valueUsd = if (sourceType == 2) 0.0 else
            Math.rint(estimatedRevenue * ServiceLocator.analytics.run {
                if (state and 0x200 != 0x200
                    && (state and 0x80 == 0x80 || state and 0x100 == 0x100))
                    1.0f
                else
                    sampleRate
            } * 1_000_000.0) / 1_000_000.0
    }

    fun reportImpression(context: Context) {
        if (ServiceLocator.optOut == true) return
        // LastPage and empty networks are neither counted nor sent to analytics.
        if (network.isNotEmpty() && network != "LastPage") {
            val value = valueUsd
            try {
                val edit = context.getPreferences().edit()
                edit.putInt("prefs_impression_depth",
                    ++ServiceLocator.impressionDepth)
                if (value > 0) {
                    ServiceLocator.impressionRevenue +=
                        (1_000_000.0 * value).roundToLong()
                    edit.putLong("prefs_impression_revenue",
                        ServiceLocator.impressionRevenue)
                }
                edit.apply()
            } catch (t: Throwable) {
                t.logException("Edit CAS Prefs failed", t)
            }

            val analytics = ServiceLocator.analytics
            // Source type 2 still counts toward depth but sends no analytics event.
            if (sourceType == 2) return
            val overlayAll = analytics.state and 0x100 == 0x100
            val overlayCAS = analytics.state and 0x80 == 0x80
            // Bit 0x100 logs ad_impression and bit 0x80 logs CAS_Impression; with both set, the
            // same bundle is logged under each name.
            if (overlayAll || overlayCAS) {
                val bundle = Bundle()
                bundle.putString("ad_platform", "CAS")
                bundle.putString("ad_source", network)
                bundle.putString("ad_format", adType.name)
                bundle.putString("ad_unit_name", adapter)
                bundle.putString("currency", "USD")
                bundle.putDouble("value", value)
                if (overlayAll)
                    analytics.logEvent(bundle, "ad_impression")
                if (overlayCAS)
                    analytics.logEvent(bundle, "CAS_Impression")
            }
        }
    }

    override val isValid
        get() = true

}
