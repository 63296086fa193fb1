package com.ae.log.plugin

import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

/** The surface a plugin is handed when it is attached. */
public interface PluginContext {
    /** Scope tied to plugin lifetime. */
    public val scope: CoroutineScope

    /** The installed plugin of type [T], or null when none is installed. */
    public fun <T : Plugin> getPlugin(type: KClass<T>): T?
}

/** The reified convenience over [PluginContext.getPlugin]([KClass]). */
public inline fun <reified T : Plugin> PluginContext.getPlugin(): T? = getPlugin(T::class)
