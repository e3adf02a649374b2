/*
 * The contract a mediation unit uses to reach its owner: the context, the ad type and the optional
 * banner size, plus the callbacks for a load, a failure and an error.
 */
package com.cleversolutions.internal.mediation

import android.content.Context
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSize2
import com.cleversolutions.ads.mediation.MediationUnit

internal interface UnitHost {

    val context: Context?
    val type: AdType
    val size: BannerSize2?

    fun notifyLoadFailed(message: String, unit: MediationUnit, verbose: Boolean)

    fun onUnitLoaded(unit: MediationUnit)

    fun onUnitError(message: String, unit: MediationUnit)

}
