/*
 * Holds device and app identity values and fills them lazily. Most loaders return early once their
 * field is set, so a value is computed at most once after it succeeds. A loader that throws logs
 * through ErrorLogger and leaves its field null, so the next call tries again. The advertising ID
 * is read by reflection, and the method reports whether that read succeeded. The IP fields are
 * filled from the device's own interfaces.
 */
package com.cleversolutions.internal.services

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.cleversolutions.ads.ErrorLogger
import com.cleversolutions.internal.encodeId
import com.cleversolutions.internal.getPackageInfo
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale

class DeviceInfo {

    var appName: String? = null
    var countryIso3: String? = null
    var appVersion: String? = null
    /**
     * A Long, so the full longVersionCode fits; before Android P the int versionCode is widened.
     */
    var versionCode: Long = 0

    var carrier: String? = null
    var ipAddress: String? = null
    var secure = 0
    var ipv6Address: String? = null
    var userAgent: String? = null
    var deviceType = 1

    var androidId: String? = null
    var appSetId: String? = null
    var advertisingId: String? = null
    /**
     * 1 when the advertising info reports limited ad tracking, otherwise 0.
     */
    var limitAdTracking = 0

    fun loadAppName(context: Context, applicationInfo: ApplicationInfo?) {
        // Skipped once a name is stored; a null label is looked up again on the next call.
        if (appName != null) return
        appName = try {
            val appInfo = applicationInfo ?: context.applicationInfo
            val appNameRes = appInfo.labelRes
            if (appNameRes != 0) {
                // The label is resolved in a copy of the configuration forced to English, so the
                // name does not follow the device language and the context's own configuration
                // stays unchanged.
                val config = Configuration(context.resources.configuration)
                config.setLocale(Locale.ENGLISH)
                context.createConfigurationContext(config).getString(appNameRes)
            } else {
                // Without a label resource the plain label is used, and it may itself be null.
                appInfo.nonLocalizedLabel?.toString()
            }
        } catch (e: Throwable) {
            ErrorLogger.logError(e, "Get app name: ", e)
            null
        }
    }

    fun loadAdvertisingId(application: Application, prefix: String): Boolean {
        // The class name is built from the caller's prefix; if the class cannot be loaded, the
        // method returns false without touching any field.
        val className = "$prefix.ads.identifier.AdvertisingIdClient"
        var adId: String? = null
        val managerClass = try {
            Class.forName(className)
        } catch (ignore: Throwable) {
            null
        }
        if (managerClass != null) {
            try {
                val adInfo = managerClass
                    .getMethod("getAdvertisingIdInfo", Context::class.java)
                    .invoke(null, application)
                val infoClass: Class<*> = adInfo!!.javaClass
                // Set before the ID is read, so it can change even when reading the ID then fails.
                limitAdTracking =
                    if (infoClass.getMethod("isLimitAdTrackingEnabled")
                            .invoke(adInfo) as Boolean) 1 else 0
                // A null ID fails the String cast, and the catch leaves advertisingId unchanged
                // and the result false.
                advertisingId = infoClass.getMethod("getId").invoke(adInfo) as String
                adId = advertisingId
            } catch (ignore: Throwable) {
                // No AdK or Play market
            }
        }
        // True only when this call read a non-null ID; a value stored by an earlier call does not
        // count.
        return adId != null
    }

    fun loadAppVersion() {
        // Skipped once appVersion is non-null; a null versionName leaves it null, so the lookup
        // repeats on the next call.
        if (appVersion != null) return
        try {
            val context = ServiceLocator.contextService.getContext().applicationContext
            val pkgInfo = getPackageInfo(0, context)
            appVersion = pkgInfo.versionName
            versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pkgInfo.longVersionCode
                else pkgInfo.versionCode.toLong()
        } catch (e: Throwable) {
            ErrorLogger.logError(e, "Get App version: ", e)
        }
    }

    @SuppressLint("HardwareIds")
    internal fun getAndroidId(context: Context): String? {
        if (androidId == null) {
            try {
                // The raw ANDROID_ID goes through encodeId and is upper-cased with the English
                // locale, so the result does not depend on the device locale.
                androidId = encodeId(
                    Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    ), null
                )?.uppercase(Locale.ENGLISH)
            } catch (e: Throwable) {
                ErrorLogger.logError(e, "Get Android Id: ", e)
            }
        }
        return androidId
    }

    /**
     * Synchronously retrieves the default User-Agent for the device.
     *
     * Falls back to the `http.agent` system property and then to a user agent
     * built from the device properties.
     *
     * @param context [Context]
     * @return the User-Agent
     */
    internal fun getUserAgent(context: Context): String? {
        // Computed once: after the first call the field is always non-null, because the last
        // fallback is a fixed string.
        if (userAgent == null) {
            userAgent = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Throwable) {
                ErrorLogger.logError(e, "Get user agent: ", e)
                null
            }
            if (userAgent == null) {
                // So try get the default http agent that JVM use
                val system: String? = System.getProperty("http.agent")
                userAgent = if (system == null) {
                    // At last build the agent from the device properties
                    "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}" +
                            " Build/${Build.ID}) AppleWebKit/537.36 (KHTML, like Gecko)" +
                            " Chrome/110.0.5481.153 Mobile Safari/537.36"
                } else system
            }
        }
        return userAgent
    }

    /**
     * Fills the empty address fields (ipAddress = IPv4, ipv6Address = IPv6) from the first global
     * address of the device's own interfaces. No host is contacted.
     */
    fun findGlobalIp() {
        try {
            // A null interface list ends the method and leaves both fields unchanged.
            for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return) {
                for (address in networkInterface.inetAddresses) {
                    // Only global addresses pass; loopback, link-local, site-local and wildcard
                    // addresses are skipped.
                    if (address.isLoopbackAddress || address.isLinkLocalAddress ||
                        address.isSiteLocalAddress || address.isAnyLocalAddress
                    ) continue
                    // Drops any scope suffix after '%' in IPv6 text.
                    val host = address.hostAddress?.substringBefore('%') ?: continue
                    if (address is Inet4Address) {
                        // Only the first IPv4 and the first IPv6 address found are kept, and a
                        // value that is already set is never replaced.
                        if (ipAddress == null) ipAddress = host
                    } else if (ipv6Address == null) ipv6Address = host
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.logError(e, "Find global IP: ", e)
        }
    }

}
