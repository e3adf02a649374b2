/*
 * A one-shot load timeout for a mediation unit. start marks the unit as loading and schedules this
 * task. run calls onRequestTimeout if the unit is still held, and cancel clears the unit and
 * removes the task from the handler that was attached.
 */
package com.cleversolutions.internal.mediation

import android.os.Handler
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.MediationUnit
import com.cleversolutions.basement.Basement
import com.cleversolutions.basement.CancelableRunnable
import java.lang.ref.WeakReference

internal open class TimeoutTask : CancelableRunnable {

    @JvmField
    var unitRef: WeakReference<MediationUnit>? = null
    @JvmField
    var handler: Handler? = null

    /**
     * The delay is one fifth of the configured load timeout. The unit is held weakly, so the timer
     * does not keep it alive.
     */
    fun start(unit: MediationUnit) {
        unit.startLoading()
        unitRef = WeakReference(unit)
        Basement.postWorkerDelayed(ErrorLogger.getLoadTimeout(CAS.settings) / 5L, this)
    }

    /**
     * True also when no unit is held or its reference was cleared. Only a different live unit
     * gives false.
     */
    fun isCurrent(unit: MediationUnit): Boolean {
        return unitRef?.get()?.let { it == unit } ?: true
    }

    override fun cancel() {
        unitRef = null
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun isActive(): Boolean {
        return unitRef?.get() != null
    }

    override fun attach(handler: Handler) {
        this.handler = handler
    }

    /**
     * Clears the unit after the callback, so the task stops being active after it fires once.
     */
    override fun run() {
        handler = null
        unitRef?.get()?.onRequestTimeout()
        unitRef = null
    }

}
