package parser

/**
 * Settings text that could not be read; [cause] holds the parser's error.
 */
class ParseFailure(cause: Throwable) : RuntimeException(cause.message, cause)
