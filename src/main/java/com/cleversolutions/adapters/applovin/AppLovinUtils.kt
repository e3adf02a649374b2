/*
 * Shared AppLovin helpers: a mapper from AppLovin error codes to load failures, and reflective
 * reads of AppLovin's internal property map.
 */
package com.cleversolutions.adapters.applovin

import com.applovin.impl.sdk.c.a_2
import com.applovin.impl.sdk.c.b_2
import com.cleversolutions.adapters.AppLovinAdapter
import com.cleversolutions.ads.mediation.MediationAd
import java.util.Locale

/**
 * Read by AppLovinBidAgent.resetInternalProperty, which does nothing while this is null.
 */
var mraProperty: b_2<Int>? = null

val items = ArrayList<Any>()

/**
 * Maps an AppLovin error code to a failure action and message. For example, -1001 gives action 2
 * with "No connection", and an unlisted -5 gives action 0 with "UNSPECIFIED_ERROR -5".
 */
fun MediationAd.reportError(errorCode: Int) {
    val msg: String
    val action: Int

    when (errorCode) {
        -900 -> {
            action = 6
            msg = "Invalid configuration"
        }
        -800 -> {
            action = 0
            msg = "Invalid response or wrong OS"
        }
        -22 -> {
            action = 0
            msg = "Not initialized"
        }
        -7 -> {
            action = 6
            msg = "Invalid configuration"
        }
        -202, -201, -200 -> {
            action = 0
            msg = "Device memory may be out of space"
        }
        -1009, -1001 -> {
            action = 2
            msg = "No connection"
        }
        204 -> {
            action = 3
            msg = "No Fill"
        }
        else -> {
            action = 0
            msg = "UNSPECIFIED_ERROR $errorCode"
        }
    }
    onAdFailedToLoad(action, msg, -1f)
}

internal fun AppLovinAdapter.getInternalProperties(): Map<String, Any>? {
    // Reads an AppLovin setting before accessing the property map by reflection
    a_2.V.a().lowercase(Locale.ROOT)
    // getDeclaredField throws if the field is absent, and that exception is not caught in this
    // function.
    val field = b_2::class.java.getDeclaredField("b")
    field.isAccessible = true
    // get(null) reads a static field, and a value that is not a Map yields null with a warning.
    val properties = field.get(null) as? Map<String, Any>
    field.isAccessible = false
    if (properties == null) warning("Internal AppLovin properties field name mismatch")
    return properties
}

internal fun <T> AppLovinAdapter.getInternalProperty(key: String, properties: Map<String, Any>): b_2<T>? {
    // The cast cannot check T, so a mismatched type fails only where the value is used. A missing
    // key returns null with a warning.
    val property = properties[key] as? b_2<T>
    if (property == null) warning("Internal AppLovin property with key [$key] not found.")
    return property
}
