/*
 * Describes one network in the mediation chain. The fields are filled from JSON keys by Gson, and
 * the raw settings string is parsed only when asked for. Identity is the network name plus its
 * label, so sets and maps treat two configs with different settings or levels as the same network.
 */
package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.MediationRequestData
import com.cleversolutions.ads.mediation.NetworkSettings
import org.json.JSONException
import com.google.gson.annotations.SerializedName

internal class NetworkConfig(
        @field:SerializedName("net") private var network: String = "",
        @field:SerializedName("label") private var label: String = "",
        @field:SerializedName("settings") private var settings: String = "",
        @field:SerializedName("lvl") private var level: Int = 0
) : MediationRequestData {

    override fun getNetworkName(): String {
        return network
    }

    /**
     * "AdMob" with label "x" gives "AdMob_x". An empty label gives just "AdMob".
     */
    override fun getUniqueId(): String {
        return if (label.isEmpty()) {
            network
        } else {
            "${network}_$label"
        }
    }

    override fun getLevel(): Int {
        return level
    }

    /**
     * Parsing is delayed until this call, so malformed settings surface here as a JSONException.
     */
    @Throws(JSONException::class)
    override fun parseSettings(): NetworkSettings {
        return NetworkSettings(settings)
    }

    /**
     * Settings and level are ignored, which matches hashCode, so equal configs always have equal
     * hashes.
     */
    override fun equals(other: Any?): Boolean {
        return other is NetworkConfig && this.network == other.network && this.label == other.label
    }

    override fun hashCode(): Int {
        return network.hashCode() * 31 + label.hashCode()
    }

    override fun toString(): String {
        val uniqueId = getUniqueId()
        return if (settings.isEmpty()) {
            "$uniqueId with no data"
        } else {
            "$uniqueId with $settings"
        }
    }

}
