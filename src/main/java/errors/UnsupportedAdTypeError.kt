package errors

/**
 * Thrown when an ad type is asked of a network or bid that does not serve it.
 */
class UnsupportedAdTypeError(val code: Int) : RuntimeException("Unsupported ad type")
