package com.ae.log

import com.ae.log.plugin.Plugin
import com.ae.log.plugin.PluginManager
import com.ae.log.ui.theme.LogThemeMode
import kotlinx.coroutines.flow.MutableStateFlow

/** The central model: a registry of [plugins] plus overlay state. */
@PublishedApi internal class LogInspector {

    /** The registry of installed plugins. */
    @PublishedApi internal val plugins: PluginManager = PluginManager()

    /** Whether the overlay is shown over the app. */
    internal val overlayVisible = MutableStateFlow(false)

    /** The user's explicit theme choice for the inspector UI, defaulting to following the system. */
    internal val themeMode = MutableStateFlow(LogThemeMode.SYSTEM)

    /**
     * Every installed plugin's [Plugin.export] block joined with its heading, e.g.
     *
     * ```
     * --- Logs ---
     * 12:00:00 [I] started
     *
     * --- Network ---
     * ...
     * ```
     *
     * Plugins with nothing to export contribute no block, so empty logs never leave a bare
     * `--- X ---` heading. Returns an empty string when no plugin has anything to export.
     */
    internal fun export(): String = buildString {
        // Blocks appear in the order of the current plugin list's value.
        for (plugin in plugins.plugins.value) {
            // Whitespace-only exports count as blank and add no heading.
            val block = plugin.export().takeIf { it.isNotBlank() } ?: continue
            // The trailing blank line separates blocks, and the final trim drops it after the last
            // one.
            append("--- ${plugin.name} ---\n$block\n\n")
        }
    }.trim()

    /** Clear the buffer in every attached plugin — each decides what "clear" means for it. */
    internal fun clearAll() {
        // Every plugin is called, including those that don't override onClear and so do nothing.
        plugins.forEach { it.onClear() }
    }
}
