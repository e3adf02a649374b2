/*
 * Receives the result of a manager initialization.
 */
package com.cleversolutions.ads

fun interface InitializationListener {
    fun onCASInitialized(config: InitializationError)
}
