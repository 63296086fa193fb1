/*
 * Picks a light or dark Material colour scheme for the inspector from a LogThemeMode and exposes
 * it through the LogTheme object. The object's getters read whichever MaterialTheme encloses the
 * caller. They therefore give the mode's scheme only inside the LogTheme composable, which is
 * where the overlay reads them.
 */
package com.ae.log.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The colours and type the inspector's controls read, as set by [LogTheme] (the composable). */
object LogTheme {
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}

/** Applies the inspector's theme for [mode]; [LogThemeMode.SYSTEM] follows the system's choice. */
@Composable
fun LogTheme(mode: LogThemeMode, content: @Composable () -> Unit) {
    // SYSTEM reads the system setting again on each recomposition, while LIGHT and DARK ignore it.
    val dark = when (mode) {
        LogThemeMode.SYSTEM -> isSystemInDarkTheme()
        LogThemeMode.LIGHT -> false
        LogThemeMode.DARK -> true
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
