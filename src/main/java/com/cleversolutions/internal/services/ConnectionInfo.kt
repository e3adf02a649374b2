/*
 * Classifies the device's current network into one of eight integer connection types, using
 * network capabilities from Android M on and the older NetworkInfo API before that. Reading
 * isConnected runs the check and, when a ConnectivityManager exists, overwrites connectionType as
 * a side effect; otherwise connectionType keeps its last value. Cellular networks are refined to a
 * 2G–5G generation from the TelephonyManager or the NetworkInfo subtype, and both paths go through
 * mapNetworkType. postDelayed defers work on the Basement worker for a fixed two seconds.
 */
package com.cleversolutions.internal.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import com.cleversolutions.basement.Basement

@Suppress("DEPRECATION")
class ConnectionInfo(application: Application?) : ConnectionState {

    /**
     * Starts as ADS_MOBILE, so isConnected reports true until a check records otherwise, and
     * always reports true when no ConnectivityManager is available.
     */
    override var connectionType: Int = ADS_MOBILE
    /**
     * Null when the application is null or the service is not a ConnectivityManager; isConnected
     * then never updates connectionType.
     */
    override val connectivityManager = application
        ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Fast check internet connection
     * Simple calculate connection type that used Network Type
     * @return true if [ConnectionInfo.connectionType] is not disconnected
     */
    @get:RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    override val isConnected: Boolean
        get() {
            val connectivity = connectivityManager
            if (connectivity != null) {
                // This default is kept if the lookup throws, so a failed detection is recorded as
                // a mobile connection, which counts as connected rather than disconnected.
                var type = ADS_MOBILE
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
                        // A network without the internet capability, or no active network at all,
                        // is recorded as disconnected. Example: an active Wi-Fi network with
                        // internet gives ADS_WiFi (2).
                        type = if (network?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                            if (network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                ADS_WiFi
                            } else if (network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                getMobileNetworkType()
                            } else if (network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                ADS_LAN
                            } else if (network.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                ADS_WiFi
                            } else {
                                ADS_MOBILE
                            }
                        } else {
                            ADS_DISCONNECTED
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        val networkInfo = connectivity.activeNetworkInfo
                        // Example: a connected mobile NetworkInfo with an LTE subtype maps to
                        // ADS_4G (6).
                        type = if (networkInfo != null && networkInfo.isConnected) {
                            when (networkInfo.type) {
                                ConnectivityManager.TYPE_WIFI -> ADS_WiFi
                                ConnectivityManager.TYPE_ETHERNET -> ADS_LAN
                                else -> mapNetworkType(networkInfo.subtype)
                            }
                        } else {
                            ADS_DISCONNECTED
                        }
                    }
                } catch (e: Throwable) {
                    Log.w("CAS", "Detect internet connection failed: $e")
                }
                // Also stored after a caught exception, which replaces the previous type with
                // ADS_MOBILE.
                connectionType = type
            }
            return connectionType != ADS_DISCONNECTED
        }

    override fun postDelayed(action: Runnable) {
        // The action runs on the Basement worker after a fixed 2000 ms delay.
        Basement.postWorkerDelayed(2_000L, action)
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getMobileNetworkType(): Int {
        try {
            // Any failure, including a missing phone permission, returns ADS_MOBILE.
            val tManager = ServiceLocator.contextService.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return mapNetworkType(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) tManager.dataNetworkType
                else tManager.networkType
            )
        } catch (e: Throwable) {
            if (ServiceLocator.isDebug) Log.d("CAS", "Get TelephonyManager failed $e")
            return ADS_MOBILE
        }
    }

    companion object {

        // Connection types
        private const val ADS_DISCONNECTED = 0
        private const val ADS_LAN = 1
        private const val ADS_WiFi = 2
        private const val ADS_MOBILE = 3
        private const val ADS_2G = 4
        private const val ADS_3G = 5
        private const val ADS_4G = 6
        private const val ADS_5G = 7

        /**
         * Determine the general type of connection.
         * @param networkType int from [TelephonyManager.getNetworkType] or [NetworkInfo.getSubtype]
         * @return [ADS_2G], [ADS_3G], [ADS_4G], [ADS_5G] or [ADS_MOBILE] for other types
         */
        private fun mapNetworkType(networkType: Int): Int {
            // Example: NETWORK_TYPE_HSPA gives ADS_3G (5), while an unknown or newer code falls
            // through to ADS_MOBILE (3).
            return when (networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GSM,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT -> ADS_2G
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ADS_3G
                TelephonyManager.NETWORK_TYPE_LTE,
                TelephonyManager.NETWORK_TYPE_IWLAN,
                19 /* LTE_CA, hidden constant */ -> ADS_4G
                TelephonyManager.NETWORK_TYPE_NR -> ADS_5G
                else -> ADS_MOBILE
            }
        }
    }

}
