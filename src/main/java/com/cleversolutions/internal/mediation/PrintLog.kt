package com.cleversolutions.internal.mediation

import android.util.Log

/**
 * Logs "tag message" under the CAS tag with an android.util.Log priority.
 */
fun printLog(tag: String, message: String, level: Int) {
    // All output shares the CAS tag, so the tag argument only prefixes the text: tag "AM" and
    // message "loaded" log "AM loaded".
    Log.println(level, "CAS", "$tag $message")
}
