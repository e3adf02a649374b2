/*
 * Writes OpenRTB-style bid request fields into a JSONStringer: app data, device data, impression
 * floor, and screen size in density-independent units. Static helpers add currency, timeout and
 * test flags, user data and privacy rules. Each writer only adds keys, so the caller must already
 * have opened the enclosing object. Nested geo and ext objects are opened and closed inside the
 * writers. Optional values are left out when null rather than written as null. Each builder is
 * also a TimeoutTask, with its own random requestId and a bidfloor that defaults to 0.
 */
package com.cleversolutions.internal.bidding

import android.content.Context
import android.os.Build
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BiddingUtils
import com.cleversolutions.internal.mediation.TimeoutTask
import com.cleversolutions.internal.services.ServiceLocator
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONStringer

internal class BidRequestBuilder(
    @JvmField
    val context: Context,
) : TimeoutTask() {

    /**
     * A new random UUID is made for each builder, so no two builders share a request id.
     */
    @JvmField
    val requestId = UUID.randomUUID().toString()

    /**
     * writeImpression writes this as it is; it stays 0.0 unless a caller sets it.
     */
    @JvmField
    var bidfloor = 0.0

    @Throws(JSONException::class)
    fun writeAppInfo(json: JSONStringer) {
        val appContext = context.applicationContext
        val packageId = appContext.packageName
        json.key("bundle").value(packageId)
        json.key("storeurl")
            .value("https://play.google.com/store/apps/details?id=$packageId")
        json.key("privacypolicy").value(1L)
        val info = ServiceLocator.deviceInfo
        info.appName?.let { appName ->
            json.key("name").value(appName)
        }
        info.appVersion?.let { appVersion ->
            json.key("ver").value(appVersion)
        }
    }

    @Throws(JSONException::class)
    fun writeDevice(json: JSONStringer) {
        val info = ServiceLocator.deviceInfo
        // geo is always written, even when empty, because it is opened and closed around the
        // optional location and country.
        json.key("geo").`object`()

        CAS.targetingOptions.location?.let { location ->
            json.key("lat").value(location.latitude)
            json.key("lon").value(location.longitude)
            json.key("accuracy").value(location.accuracy)
            json.key("type").value(1L)
        }
        info.countryIso3?.let { country ->
            json.key("country").value(country)
        }
        json.endObject()

        json.key("ua").value(info.userAgent)
        json.key("dnt").value(0L)
        json.key("lmt").value(info.limitAdTracking)

        info.ipAddress?.let { ip ->
            json.key("ip").value(ip)
        }
        info.ipv6Address?.let { ipv6 ->
            json.key("ipv6").value(ipv6)
        }
        info.advertisingId?.let { ifa ->
            json.key("ifa").value(ifa)
        }
        json.key("devicetype").value(info.deviceType)
        json.key("make").value(Build.MANUFACTURER)
        json.key("model").value(Build.MODEL)
        json.key("os").value("Android")
        json.key("osv").value(Build.VERSION.RELEASE)
        json.key("language").value(Locale.getDefault().language)
        json.key("carrier").value(info.carrier)

        json.key("connectiontype").value(ServiceLocator.networkMonitor.connectionType)

        // COPPA restriction
        if (ServiceLocator.privacySettings.coppaValue != 1) {
            // The device id goes out for any coppaValue other than 1, including 0 and 2.
            info.androidId?.let { dpidmd5 ->
                json.key("dpidmd5").value(dpidmd5)
            }
        }
        // These device values are in raw pixels, unlike writeScreenSize, which divides by density.
        val displayMetrics = context.resources.displayMetrics
        json.key("w").value(displayMetrics.widthPixels)
        json.key("h").value(displayMetrics.heightPixels)
        json.key("pxratio").value(displayMetrics.density)
        json.key("ppi").value(displayMetrics.densityDpi)

        json.key("ext").`object`()
        info.appSetId?.let { ifv ->
            json.key("ifv").value(ifv)
        }
        json.endObject()
    }

    @Throws(JSONException::class)
    fun writeImpression(json: JSONStringer) {
        // bidfloor is in USD, which matches the single currency listed in writeBaseFields.
        json.key("bidfloor").value(bidfloor)
            .key("bidfloorcur").value("USD")
            // 0 = non-secure, 1 = secure
            .key("secure").value(ServiceLocator.deviceInfo.secure)
    }

    @Throws(JSONException::class)
    fun writeScreenSize(json: JSONStringer) {
        val displayMetrics = context.resources.displayMetrics
        // Pixels are divided by density and rounded. Example: 1080 px at density 2.625 gives
        // 411.43, which rounds to 411.
        json.key("w").value((displayMetrics.widthPixels / displayMetrics.density).roundToInt())
        json.key("h").value((displayMetrics.heightPixels / displayMetrics.density).roundToInt())
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun writeBaseFields(json: JSONStringer) {
            // ISO-4217 code for the allowed currencies
            json.key("cur").array().value("USD").endArray()

            // Maximum time in milliseconds for the exchange to respond
            json.key("tmax").value(2000L)

            // testMode is compared with true, so both null and false leave out the test flag.
            if (ServiceLocator.testMode == true) {
                // flag to indicate if the Ad Request is a test request
                json.key("test").value(1L)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun writeUserInfo(json: JSONStringer) {
            val info = CAS.targetingOptions

            // M for male and F for female
            when (info.gender) {
                // Only codes 1 and 2 write a gender; any other value leaves the key out.
                1 -> json.key("gender").value("M")
                2 -> json.key("gender").value("F")
            }
            if (info.age > 0) {
                try {
                    // Year of birth is the current year minus age, without checking whether the
                    // birthday has passed; age 30 gives currentYear - 30. If this fails, the error
                    // is logged and the ext object is still written.
                    val currentYear = Calendar.getInstance()[Calendar.YEAR]
                    json.key("yob").value(currentYear - info.age)
                } catch (t: Throwable) {
                    ErrorLogger.logError(
                        t,
                        BiddingUtils.concat("Calculate User year of birth failed", ": "),
                        t
                    )
                }
            }
            json.key("ext").`object`()

            // GDPR default 1 writes consent 1 and default 2 writes consent 0. Any other value
            // leaves consent out, and ext is still written even when empty.
            when (ServiceLocator.privacySettings.getGdprDefault()) {
                1 -> json.key("consent").value(1L)
                2 -> json.key("consent").value(0L)
                else -> {
                }
            }
            json.endObject()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun writeRegulations(json: JSONStringer) {
            val privacy = ServiceLocator.privacySettings

            // Is content directed to children
            when (privacy.coppaValue) {
                1 -> json.key("coppa").value(1L)
                2 -> json.key("coppa").value(0L)
            }
            json.key("ext").`object`()

            // Any non-zero GDPR default, whether 1 or 2, writes gdpr 1.
            if (privacy.getGdprDefault() != 0) {
                json.key("gdpr").value(1L)
            }

            // CCPA default 1 maps to 1YY-, default 2 to 1YN-, and any other value to 1---.
            json.key("us_privacy").value(
                when (privacy.getCcpaDefault()) {
                    1 -> "1YY-"
                    2 -> "1YN-"
                    // the first character, 1, is a version number
                    else -> "1---"
                },
            )
            json.endObject()
        }
    }
}
