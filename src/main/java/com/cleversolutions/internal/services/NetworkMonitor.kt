/*
 * Tracks connectivity by registering a ConnectivityManager callback for networks with internet and
 * re-checking ConnectionInfo on each available or lost event. Work passed to postDelayed waits in
 * a queue and goes to SdkUtils.runAll on the Basement worker only when the state flips from
 * disconnected to connected. connectionType and the manager come from the wrapped ConnectionInfo.
 */
package com.cleversolutions.internal.services

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.SdkUtils
import com.cleversolutions.basement.Basement
import com.cleversolutions.basement.TaskQueue
import com.cleversolutions.internal.InternalHandler

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkMonitor(application: Application?, handler: InternalHandler)
    : ConnectivityManager.NetworkCallback(), ConnectionState, Runnable {

    private val connectionInfo = ConnectionInfo(application)
    private val pendingTasks: TaskQueue<Runnable> = TaskQueue()

    /**
     * Seeded by a direct check at construction, before init registers the callback.
     */
    override var isConnected: Boolean = connectionInfo.isConnected
        private set
    override val connectionType: Int
        get() = connectionInfo.connectionType

    override val connectivityManager: ConnectivityManager?
        get() = connectionInfo.connectivityManager

    init {
        val connectivity = connectivityManager
        if (connectivity != null) {
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // Important! Register callback to get real status of connection
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O the callbacks arrive on the given handler; earlier versions
                // register without one.
                connectivity.registerNetworkCallback(networkRequest, this, handler)
            } else {
                connectivity.registerNetworkCallback(networkRequest, this)
            }
        }
    }

    @WorkerThread
    override fun postDelayed(action: Runnable) {
        // Tasks are always queued and never run here, even when the device is connected; they wait
        // for the next reconnect.
        pendingTasks.add(action)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val connected = connectionInfo.isConnected
        // Acts only on a change. Example: losing one network while another still has internet
        // leaves isConnected true, and nothing is posted.
        if (connected != isConnected) {
            isConnected = connected
            if (connected) {
                Basement.postWorker(this)
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val connected = connectionInfo.isConnected
        if (connected != isConnected) {
            isConnected = connected
            // If the re-check shows connected after an earlier disconnect, pending tasks are
            // released here as well.
            if (connected) {
                Basement.postWorker(this)
            }
        }
    }

    override fun run() {
        SdkUtils.runAll(pendingTasks)
    }

}
