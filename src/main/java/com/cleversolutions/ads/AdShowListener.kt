/*
 * Single-method callback fired when an ad becomes ready.
 */
package com.cleversolutions.ads

fun interface AdShowListener {
    fun onAdReady()
}
