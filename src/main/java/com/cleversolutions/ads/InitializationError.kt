package com.cleversolutions.ads

/**
 * Result of a manager initialization: a null error means success.
 */
class InitializationError(val error: String?, val manager: AdManager)
