package com.cleversolutions.internal

import android.content.Context
import android.content.pm.PackageInfo
import java.security.MessageDigest

/** MD5 of [salt] + [value] as lower-case hex; null for a null value. */
internal fun encodeId(value: String?, salt: String?): String? {
    if (value == null) return null
    // A null salt counts as empty; the text is hashed as UTF-8 bytes.
    val digest = MessageDigest.getInstance("MD5").digest(((salt ?: "") + value).toByteArray())
    // Each byte gives two hex digits, so the result has 32 characters.
    return digest.joinToString("") { "%02x".format(it) }
}

/**
 * The int-flags overload is deprecated on newer Android.
 */
@Suppress("DEPRECATION")
internal fun getPackageInfo(flags: Int, context: Context): PackageInfo =
    context.packageManager.getPackageInfo(context.packageName, flags)
