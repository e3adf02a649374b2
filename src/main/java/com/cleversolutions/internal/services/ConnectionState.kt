package com.cleversolutions.internal.services

import android.net.ConnectivityManager

interface ConnectionState {

    /**
     * Implementations may refresh the cached connection type as a side effect of this read.
     */
    val isConnected: Boolean

    val connectionType: Int

    val connectivityManager: ConnectivityManager?

    /**
     * Responsibility of implementation decide run this task on main thread or background thread.
     */
    fun postDelayed(action: Runnable)

}
