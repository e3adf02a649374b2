/*
 * Builds a map from mediation names to MediationNetwork adapters created through MediationEntry,
 * once, and caches it in mediationCache for later lookups by getMediation. Names whose adapter
 * class is missing or fails to create are left out of the map. In debug mode the build also logs
 * each created adapter with its version.
 */
package com.cleversolutions.internal.services

import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.SdkUtils
import com.cleversolutions.ads.mediation.MediationNetwork
import com.cleversolutions.internal.mediation.MediationEntry

object MediationRegistry {

    var networkNames: List<String>? = null
    internal var mediationCache: HashMap<String, MediationNetwork>? = null

    @WorkerThread
    fun getMediation(net: String): MediationNetwork? = loadMediations()[net]

    @WorkerThread
    internal fun loadMediations(): HashMap<String, MediationNetwork> {
        val cache = mediationCache
        // Any built map, even an empty one, is returned as is; only a null mediationCache starts a
        // new build.
        if (cache != null) return cache

        val mediations = hashMapOf<String, MediationNetwork>()
        val list = SdkUtils.getMediationNames()
        // Reads exactly the first 25 names, so the list from getMediationNames must hold at least
        // that many entries; empty names are skipped.
        for (i in 0 until 25) {
            val className = list[i]
            if (className.isEmpty()) continue

            val entry = if (className.isEmpty()) {
                MediationEntry(true, true, null)
            } else try {
                MediationEntry(false, false, MediationEntry.create(className))
            } catch (e: NoClassDefFoundError) {
                MediationEntry(false, true, null)
            } catch (e: ClassNotFoundException) {
                MediationEntry(false, true, null)
            } catch (e: Throwable) {
                if (ServiceLocator.isDebug) Log.d("CAS", "Create [$className]: $e")
                MediationEntry(false, false, null)
            }

            if (entry.skipped || entry.failed) continue
            val adapter = entry.mediation
            adapter?.let { mediations[className] = it }
        }
        if (ServiceLocator.isDebug) {
            val builder = StringBuilder("Create mediation:")
            for ((net, mediation) in mediations) {
                // A name that maps to null is left out of the log only, not out of the map.
                val networkName = mapNetworkName(net) ?: continue
                builder.append("\n - ").append(networkName).append(": ")
                try {
                    // An exception from versionAndVerify leaves that log line without a version
                    // instead of stopping the log.
                    builder.append(mediation.versionAndVerify)
                } catch (ignored: Throwable) {
                }
            }
            Log.d("CAS", builder.toString())
        }
        mediationCache = mediations
        return mediations
    }

    // Display name of the network for the log, null to skip it
    private fun mapNetworkName(net: String): String? {
        // Example: "AdMob" is logged as "GoogleAds", and a name not listed here is logged
        // unchanged.
        return when (net) {
            "Yandex" -> "YandexAds"
            "MAX" -> null
            "AdMob" -> "GoogleAds"
            "Fyber" -> "DigitalTurbine"
            "Unity" -> "UnityAds"
            "Facebook" -> "AudienceNetwork"
            "FairBid" -> "DigitalTurbine"
            "PSVTarget" -> "CrossPromo"
            else -> net
        }
    }
}
