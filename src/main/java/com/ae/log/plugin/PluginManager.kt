/*
 * Keeps the installed plugins in a state flow that the overlay collects, plus a side map holding
 * one coroutine context per plugin id. Install always uninstalls by id first, then registers the
 * context and the list entry, and only then calls onAttach. This order lets a plugin look up
 * itself and every earlier plugin while it attaches. Uninstall reverses the steps: it removes the
 * list entry, cancels the scope, then calls onDetach.
 */
package com.ae.log.plugin

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The registry of installed plugins, in install order; each gets its own [PluginContext]. */
@PublishedApi internal class PluginManager {

    private val _plugins = MutableStateFlow<List<Plugin>>(emptyList())
    val plugins: StateFlow<List<Plugin>> = _plugins.asStateFlow()

    /** The context handed to each installed plugin, by its id. */
    private val contexts = mutableMapOf<String, Context>()

    fun forEach(action: (Plugin) -> Unit) = plugins.value.forEach(action)

    /** Installs [plugin] and attaches it; an installed plugin with the same id is replaced. */
    fun install(plugin: Plugin) {
        // Nothing is registered before this call reads plugin.id, so a failure there leaves the
        // registry unchanged.
        uninstall(plugin)
        val context = Context()
        contexts[plugin.id] = context
        _plugins.update { it + plugin }
        plugin.onAttach(context)
    }

    /** Removes the installed plugin with [plugin]'s id, cancels its scope and detaches it. */
    fun uninstall(plugin: Plugin) {
        // Matching is by id, so a different instance that has the same id removes the installed
        // one.
        val installed = plugins.value.firstOrNull { it.id == plugin.id } ?: return
        _plugins.update { it - installed }
        contexts.remove(plugin.id)?.scope?.cancel()
        installed.onDetach()
    }

    /**
     * Returns the first installed plugin of that type or a subtype, in install order.
     */
    fun <T : Plugin> getPlugin(type: KClass<T>): T? = plugins.value.filterIsInstance(type.java).firstOrNull()

    private inner class Context : PluginContext {
        // SupervisorJob keeps one failed child coroutine from cancelling the plugin's other work.
        override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        override fun <T : Plugin> getPlugin(type: KClass<T>): T? = this@PluginManager.getPlugin(type)
    }
}
