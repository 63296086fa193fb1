/*
 * The declaration order is the order in which the overlay's theme button cycles through the modes.
 */
package com.ae.log.ui.theme

/** The inspector UI's theme: follow the system, or the user's explicit light or dark choice. */
enum class LogThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
