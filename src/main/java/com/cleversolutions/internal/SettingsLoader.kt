package com.cleversolutions.internal

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.getPrefSuffix
import com.cleversolutions.ads.getPreferences
import com.cleversolutions.ads.logError
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.impl.ManagerImpl
import com.cleversolutions.internal.services.ServiceLocator
import okhttp3.HttpUrl
import okhttp3.Request
import parser.ParseFailure
import parser.SettingsParser
import java.io.File
import java.io.IOException

/**
 * Loads the manager's settings from the server named by the debug setting "settingsUrl":
 * GET <url>?id=<managerId>&placements=<flags>[&framework=<name>&frameworkVersion=<version>].
 * Runs synchronously on the worker. A 200 answer is cached (file cacheDir/CAStata<suffix>, time in
 * prefs adsremotelasttime<suffix>) and applied. A network error or another status notifies the
 * init listeners (on main) and tries again later. Without a URL, or with an unreadable answer, the
 * settings at hand are applied.
 */
internal class SettingsLoader(
    private val context: Context,
    private val manager: ManagerImpl,
    private val enabledPlacements: Int,
    private val frameworkName: String?,
    private val frameworkVersion: String?
) : Runnable {

    @WorkerThread
    override fun run() {
        // A URL that does not parse counts as no URL.
        val url = ServiceLocator.getDebugSetting("settingsUrl")?.let { HttpUrl.parse(it) }
        if (url == null) {
            Log.w("CAS", "No settings server is set; the bundled settings are used")
            // Null applies the settings at hand instead of server ones.
            manager.applyRemoteSettings(null)
            return
        }
        val body = try {
            // A blocking call, so this must stay off the main thread.
            load(url)
        } catch (e: IOException) {
            Log.w("CAS", "Load remote settings failed: $e")
            // The init listeners hear the error on the main thread
            Basement.postMain(manager.ManagerTask(ManagerImpl.ERROR_NETWORK))
            // Offline: runs again on reconnect; otherwise after a delay
            if (!ServiceLocator.isPostponed(this)) Basement.postWorkerDelayed(RETRY_DELAY, this)
            // Nothing is applied on this pass; a later attempt applies the settings.
            return
        }
        val settings = try {
            SettingsParser().parse(RemoteSettings::class.java, body)
        } catch (e: ParseFailure) {
            e.logError("Parse remote settings")
            // An unreadable answer is neither cached nor retried.
            manager.applyRemoteSettings(null)
            return
        }
        val suffix = getPrefSuffix(manager)
        try {
            // The cache is written only after a successful parse, so only text that parsed is
            // cached.
            File(context.cacheDir, "CAStata$suffix").writeText(body)
            // The time is saved after the file, so a failed file write leaves the old time.
            context.getPreferences().edit()
                .putLong("adsremotelasttime$suffix", System.currentTimeMillis()).apply()
        } catch (t: Throwable) {
            // A failed save still applies the new settings.
            t.logError("Save remote settings")
        }
        manager.applyRemoteSettings(settings)
    }

    private fun load(url: HttpUrl): String {
        val requestUrl = url.newBuilder()
            .addQueryParameter("id", manager.managerId)
            .addQueryParameter("placements", enabledPlacements.toString())
        if (frameworkName != null) {
            requestUrl.addQueryParameter("framework", frameworkName)
                .addQueryParameter("frameworkVersion", frameworkVersion)
        }
        val request = Request.Builder().url(requestUrl.build()).build()
        ServiceLocator.httpClient.newCall(request).execute().use { response ->
            if (response.code() != 200) throw IOException("HTTP ${response.code()}")
            return response.body()?.string() ?: throw IOException("No body")
        }
    }

    private companion object {
        /**
         * Milliseconds; used when the retry is not postponed until reconnect.
         */
        const val RETRY_DELAY = 30_000L
    }
}
