package com.ae.log.plugin

/**
 * A feature installed into the inspector. The core aggregates whatever is installed here.
 *
 * A [UIPlugin] renders a [UIPlugin.Content] tab; a plain [Plugin] has no UI — it still *is* a
 * plugin and still receives lifecycle hooks and contributes its [export] to the overall export.
 */
public interface Plugin {

    /** Stable identifier. Defaults to the instance's qualified class name. */
    public val id: String
        get() = this::class.qualifiedName ?: error(
            "Plugin must override 'id' — anonymous/local classes have no stable qualified name.",
        )

    /** Display label, used for a [UIPlugin]'s tab and as this plugin's heading in the export. */
    public val name: String

    /** Called when the plugin is installed. */
    public fun onAttach(context: PluginContext) {}

    /** Called when the plugin is removed from the inspector. */
    public fun onDetach() {}

    /** The user asked to clear this plugin's data. Buffer-owning plugins override this to empty it. */
    public fun onClear() {}

    /**
     * This plugin's contribution to the inspector's full-session export. The core joins these
     * blocks, each under a `--- <name> ---` header. A blank string means nothing to contribute.
     */
    public fun export(): String = ""
}
