/*
 * Collects the SDK's logging under the CAS tag, the texts of error codes and network states, fixed
 * load timings, and the main-thread hand-off of the consent dismiss callback. errorText lets any
 * Int code read its text through getErrorMessage.
 */
package com.cleversolutions.ads

import android.util.Log
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.impl.PrivacyState

object ErrorLogger {

    @JvmStatic
    fun logError(t: Throwable, message: String, cause: Throwable) {
        // The throwable t is appended to the message text, while cause is logged as the stack
        // trace.
        Log.e("CAS", message + t, cause)
    }

    @JvmStatic
    fun getErrorMessage(code: Int): String = when (code) {
        2 -> "No internet connection"
        3 -> "No fill"
        6 -> "Invalid configuration"
        1001 -> "Ad not ready"
        1002 -> "Manager disabled or not initialized"
        2001 -> "Interval between ads has not passed"
        2002 -> "Another ad is already displayed"
        2003 -> "Application is not in foreground"
        else -> "Internal error"
    }

    /**
     * Text of a network state that is neither initialized nor initializing.
     */
    @JvmStatic
    fun stateMessage(state: Int): String = when (state) {
        0 -> "Initialized"
        1 -> "Not initialized"
        2 -> "Initializing"
        3 -> "Initialization failed"
        5 -> "Disabled"
        else -> "State $state"
    }

    /** Milliseconds a waterfall request may take. */
    @JvmStatic
    fun getLoadTimeout(settings: PrivacyState): Long = 10_000L

    /** Ten times the milliseconds between automatic retries. */
    @JvmStatic
    fun getLoadingDelay(settings: PrivacyState): Long = 100_000L

    @JvmStatic
    fun onConsentSaved(listener: ConsentFlow.OnDismissListener?) {
        // A null listener posts nothing; otherwise the call is posted to the main thread.
        if (listener != null) Basement.postMain { listener.onConsentFlowDismissed() }
    }
}

fun Throwable.logError(message: String) {
    Log.e("CAS", message, this)
}

fun Throwable.logException(message: String, t: Throwable) {
    // Unlike logError, the receiver appears only in the text, and t supplies the stack trace.
    Log.e("CAS", "$message: $this", t)
}

val Int.errorText: String
    get() = ErrorLogger.getErrorMessage(this)
