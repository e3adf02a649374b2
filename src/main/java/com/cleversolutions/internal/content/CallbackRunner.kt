/*
 * Carries one callback event to the main thread: post stores the event type and payload in the
 * runner and hands it to Basement.postMain, and run later dispatches them. Each runner holds a
 * single type and data pair, so a second post on the same runner before it runs replaces the
 * pending pair. dispatch maps numeric types to AdCallback methods, expands combined types into two
 * calls in order, and logs any exception thrown from app code instead of rethrowing it.
 */
package com.cleversolutions.internal.content

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.Ad
import com.cleversolutions.ads.logException
import com.cleversolutions.basement.Basement

class CallbackRunner(private val callback: AdCallback?) : Runnable {

    private var type = -1
    private var data: Any = Unit

    override fun run() {
        callback?.let {
            dispatch(it, type, data)
        }
    }

    fun post(type: Int, data: Any = Unit) {
        this.type = type
        this.data = data
        // Nothing is posted without a callback.
        if (callback != null) Basement.postMain(this)
    }

    companion object {
        /**
         * 0 = Clicked
         * 1 = Completed
         * 2 = Closed
         * 3 = Show Failed
         * 4 = Complete & Closed
         * 5 = Shown
         * 6 = Impression
         * 7 = Shown + Impression
         */
        fun dispatch(callback: AdCallback, type: Int, data: Any) {
            try {
                when (type) {
                    0 -> callback.onClicked()
                    1 -> callback.onComplete()
                    2 -> callback.onClosed()
                    // Type 3 expects a String payload and types 5 and 6 an Ad; any other payload
                    // throws ClassCastException, which the catch below logs.
                    3 -> callback.onShowFailed(data as String)
                    4 -> {
                        // Combined types run in order: Completed then Closed, or Shown then
                        // Impression.
                        dispatch(callback, 1, data)
                        dispatch(callback, 2, data)
                    }
                    5 -> callback.onShown(data as Ad)
                    // A callback that is not an AdEventListener gets no impression call.
                    6 -> (callback as? AdEventListener)?.onImpression(data as Ad)
                    7 -> {
                        dispatch(callback, 5, data)
                        dispatch(callback, 6, data)
                    }
                }
            } catch (e: Throwable) {
                e.logException("Callback: $type", e)
            }
        }
    }

}
