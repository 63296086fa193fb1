package com.ae.log.plugin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Plugin] with its own data to show: a dedicated tab the user browses. The plugin names the tab
 * ([Plugin.name], and [icon] if it wants one) and fills it with [Content].
 *
 * [badgeCount] feeds a compact numeric indicator on the tab.
 */
public interface UIPlugin : Plugin {

    /** Tab icon. Defaults to a generic puzzle piece. */
    public val icon: @Composable () -> Unit
        get() = { Icon(Icons.Default.Extension, contentDescription = null) }

    /** Transient badge count surfaced on this plugin's tab. Defaults to none. */
    public val badgeCount: StateFlow<Int>
        get() = NoBadge

    /** This plugin's tab body, rendered when its tab is selected. */
    @Composable
    public fun Content(modifier: Modifier)

    /**
     * Private, so no plugin can reach this instance or change its value.
     */
    private companion object {
        // One shared flow, exposed only as StateFlow, stays at zero and serves every plugin
        // without a badge.
        val NoBadge: StateFlow<Int> = MutableStateFlow(0)
    }
}
