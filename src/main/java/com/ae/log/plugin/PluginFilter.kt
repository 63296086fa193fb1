package com.ae.log.plugin

/**
 * A labelled predicate over a plugin's items. The type parameter is the plugin's item type;
 * [matches] applies the predicate to a single item.
 */
public open class PluginFilter<in T>(public val label: String, private val predicate: (T) -> Boolean) {
    /**
     * Open so a subclass can override matching; by default it applies predicate.
     */
    public open fun matches(item: T): Boolean = predicate(item)
}
