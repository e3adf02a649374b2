/*
 * A Runnable that can be cancelled, checked for activity, and attached to a Handler.
 */
package com.cleversolutions.basement

import android.os.Handler

public interface CancelableRunnable : Runnable {
    public fun cancel()
    public fun isActive(): Boolean
    public fun attach(handler: Handler)
}
