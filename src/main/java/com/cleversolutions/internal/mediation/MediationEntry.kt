/*
 * Holds the outcome of loading one mediation network: whether it was skipped or failed, and the
 * adapter instance if one was created. The helpers find an adapter class by network name through
 * reflection and map known network names to short prefixes.
 */
package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.MediationNetwork
import java.util.Locale

internal class MediationEntry(
        val skipped: Boolean,
        val failed: Boolean,
        val mediation: MediationNetwork?
) {

    companion object {

        /**
         * Builds the class name from the network name, with the first letter capitalized: "admob"
         * becomes com.cleversolutions.adapters.AdmobAdapter. The name must not be empty. A class
         * that is missing throws, and a class that is not a MediationNetwork gives null.
         */
        @JvmStatic
        fun create(name: String): MediationNetwork? {
            var adapterName = name
            val classPath = StringBuilder("com.cleversolutions.adapters.")
            val first = adapterName[0]
            if (first.isLowerCase()) {
                adapterName = first.titlecase(Locale.ENGLISH) + adapterName.substring(1)
            }
            classPath.append(adapterName)
            classPath.append("Adapter")
            return Class.forName(classPath.toString()).newInstance() as? MediationNetwork
        }

        /**
         * The match is exact and case-sensitive. Any name not in the list, "admob" for example,
         * gives an empty string.
         */
        @JvmStatic
        fun prefixFor(name: String): String {
            return when (name) {
                "AdMob" -> "AM"
                "Facebook" -> "FB"
                "IronSource" -> "IS"
                "Unity" -> "U"
                "Chartboost" -> "CB"
                "AppLovin" -> "AL"
                "Vungle" -> "V"
                "myTarget" -> "MT"
                "PSVTarget" -> "P"
                "Pangle" -> "Pa"
                "Yandex" -> "Ya"
                "AdColony" -> "AC"
                "InMobi" -> "IM"
                "Mintegral" -> "MB"
                "Fyber" -> "F"
                "Kidoz" -> "K"
                "SuperAwesome" -> "SuA"
                "Tapjoy" -> "TJ"
                "HyprMX" -> "HMX"
                else -> ""
            }
        }

    }

}
