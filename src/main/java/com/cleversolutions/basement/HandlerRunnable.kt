/*
 * Base for cancelable handler tasks. Each run calls the subclass's invoke only while the task is
 * active, and stops the task once invoke returns false. Cancel clears the flag only once and then
 * removes callbacks tokened by this object from the attached handler.
 */
package com.cleversolutions.basement

import android.os.Handler
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class HandlerRunnable : () -> Boolean, CancelableRunnable {

    @JvmField
    val active = AtomicBoolean(true)
    @JvmField
    var handler: Handler? = null

    final override fun cancel() {
        if (active.getAndSet(false)) {
            handler?.removeCallbacksAndMessages(this)
        }
    }

    final override fun isActive() = active.get()

    /**
     * Attaching sets the flag back to true, so a task that was cancelled or finished can be posted
     * again.
     */
    final override fun attach(handler: Handler) {
        this.handler = handler
        active.set(true)
    }

    // Deactivates once invoke() reports false
    final override fun run() {
        if (active.get() && !invoke()) {
            active.set(false)
        }
    }
}
