/*
 * Holds an error code; its message is looked up on each read.
 */
package com.cleversolutions.ads

class AdError2(val code: Int) {
    val message: String
        get() = code.errorText

    override fun toString() = message
}
