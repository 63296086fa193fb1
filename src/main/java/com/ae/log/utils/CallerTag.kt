package com.ae.log.utils

/**
 * Captures the first stack frame outside of the AELog framework so logs have
 * a meaningful "caller" tag rather than an internal facade class.
 */
internal fun callerTag(): String {
    val element = Throwable().stackTrace.firstOrNull { frame ->
        CALLER_TAG_SKIP_PREFIXES.none { frame.className.startsWith(it) }
    }
    // Falls back to "AELog" when every stack frame matches a skipped prefix.
    return element?.className?.let { normaliseClassName(it) } ?: "AELog"
}

/** Frames of these packages are the library's own and never a caller. */
internal val CALLER_TAG_SKIP_PREFIXES = listOf("com.ae.log.")

/** The class's simple name without nested or lambda parts: "com.example.Checkout$pay$1" gives "Checkout". */
internal fun normaliseClassName(className: String): String =
    className.substringAfterLast('.').substringBefore('$')
