package com.cleversolutions.ads

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

private const val PREF_VERSION = "pref_sdk_version"
private const val SDK_VERSION = "3.1.9"

/**
 * All managers share this one file, so keys that are not per-manager must not clash.
 */
fun Context.getPreferences(): SharedPreferences =
    getSharedPreferences("com.cleversolutions.ads", Context.MODE_PRIVATE)

/**
 * True when [key] holds no time, or a time (currentTimeMillis) more than [hours] old or in the future.
 */
fun SharedPreferences.isExpired(key: String, hours: Long): Boolean {
    // A missing key reads as 0, which makes the age equal to now and so expired. For example, 24
    // hours allows 86,400,000 ms.
    val age = System.currentTimeMillis() - getLong(key, 0L)
    return age < 0 || age > hours * 3_600_000L
}

/**
 * True when the saved values were written by this SDK version. Otherwise the version is put into
 * this editor, so the saved values are not restored once.
 */
fun SharedPreferences.Editor.isInitFromPrefs(prefs: SharedPreferences): Boolean {
    // Only this editor is changed, so the caller must apply or commit it for the new version to
    // persist.
    if (prefs.getString(PREF_VERSION, null) == SDK_VERSION) return true
    putString(PREF_VERSION, SDK_VERSION)
    return false
}

/**
 * Puts and returns a non-null [value]; for null, returns the saved value, if any.
 */
fun SharedPreferences.Editor.getOrSetBoolean(
    prefs: SharedPreferences,
    key: String,
    value: Boolean?
): Boolean? {
    if (value != null) {
        putBoolean(key, value)
        return value
    }
    // A value that was never saved gives null, not false.
    return if (prefs.contains(key)) prefs.getBoolean(key, false) else null
}

fun SharedPreferences.saveAdsFlags(flags: Int) {
    // apply() writes asynchronously, so a read in the same process still sees the new value at
    // once.
    edit().putInt("pref_enabled_ad_types", flags).apply()
}

/**
 * Suffix of the files and keys of one manager: its id in lower case, with every character other
 * than a-z, 0-9 and '_' replaced by '_' (a valid resource name part).
 */
fun getPrefSuffix(manager: AdManager): String =
    manager.managerId.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9_]"), "_")
