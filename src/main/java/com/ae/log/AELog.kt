/*
 * Forwards every call to one shared LogInspector, so all plugins and the overlay see the same
 * registry and the same visibility state.
 */
package com.ae.log

import com.ae.log.plugin.Plugin

/** The library's one entry: installs plugins into the inspector and drives it. */
object AELog {

    /**
     * PublishedApi lets the public inline getPlugin read this internal property from callers'
     * inlined code.
     */
    @PublishedApi internal val inspector = LogInspector()

    fun install(plugin: Plugin) = inspector.plugins.install(plugin)

    fun uninstall(plugin: Plugin) = inspector.plugins.uninstall(plugin)

    inline fun <reified T : Plugin> getPlugin(): T? = inspector.plugins.getPlugin(T::class)

    /** Every plugin's export joined under its heading; see [LogInspector.export]. */
    fun export(): String = inspector.export()

    fun clearAll() = inspector.clearAll()

    /** Shows the inspector overlay over the app. */
    fun show() {
        inspector.overlayVisible.value = true
    }

    fun hide() {
        inspector.overlayVisible.value = false
    }
}
