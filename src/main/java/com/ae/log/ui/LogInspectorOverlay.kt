/*
 * Draws the inspector from AELog's shared inspector state and composes nothing while the visible
 * flag is false. When visible, it shows a scrollable tab row of the UIPlugins, a theme toggle and
 * a close button above the selected plugin's content. Plain Plugins stay in the registry but get
 * no tab. The selection is local Compose state while the theme mode lives in the inspector, so the
 * theme survives hiding the overlay and the selection does not.
 */
package com.ae.log.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ae.log.AELog
import com.ae.log.plugin.UIPlugin
import com.ae.log.ui.theme.LogTheme
import com.ae.log.ui.theme.LogThemeMode

/**
 * The inspector, drawn over the app while [AELog.show] has opened it: a tab for each installed
 * [UIPlugin], in install order, over the selected plugin's content.
 */
@Composable
fun LogInspectorOverlay(modifier: Modifier = Modifier) {
    val inspector = AELog.inspector
    val visible by inspector.overlayVisible.collectAsState()
    // Returning here skips the remember below, so the selected tab is forgotten while the overlay
    // is hidden and starts at the first tab again when it reopens.
    if (!visible) return
    val mode by inspector.themeMode.collectAsState()
    val plugins by inspector.plugins.plugins.collectAsState()
    val tabs = plugins.filterIsInstance<UIPlugin>()
    var selected by remember { mutableIntStateOf(0) }
    // A removed plugin can leave the selection past the last tab.
    val index = selected.coerceAtMost(tabs.lastIndex).coerceAtLeast(0)

    LogTheme(mode) {
        Surface(modifier.fillMaxSize(), color = LogTheme.colors.background) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) {
                        // With no tabs the row is left out entirely; the index is then 0, and
                        // getOrNull below finds nothing to show.
                        if (tabs.isNotEmpty()) {
                            PrimaryScrollableTabRow(selectedTabIndex = index) {
                                // Clicks set the raw selection, while the row and the content use
                                // the clamped index.
                                tabs.forEachIndexed { i, plugin -> PluginTab(plugin, i == index) { selected = i } }
                            }
                        }
                    }
                    // Cycles through the enum in declaration order: SYSTEM (0) goes to LIGHT (1),
                    // and DARK (2) wraps to (2 + 1) % 3 = 0, which is SYSTEM.
                    val nextMode = LogThemeMode.entries[(mode.ordinal + 1) % LogThemeMode.entries.size]
                    IconButton(onClick = { inspector.themeMode.value = nextMode }) {
                        // The icon shows the current mode, not the mode the click will choose.
                        val icon = when (mode) {
                            LogThemeMode.SYSTEM -> Icons.Default.BrightnessAuto
                            LogThemeMode.LIGHT -> Icons.Default.LightMode
                            LogThemeMode.DARK -> Icons.Default.DarkMode
                        }
                        Icon(icon, contentDescription = "Theme")
                    }
                    IconButton(onClick = AELog::hide) {
                        Icon(Icons.Default.Close, contentDescription = "Close")
                    }
                }
                // weight(1f) gives the content all the height left under the header row.
                tabs.getOrNull(index)?.Content(Modifier.weight(1f).fillMaxWidth())
            }
        }
    }
}

/**
 * The badge appears only for counts above zero.
 */
@Composable
private fun PluginTab(plugin: UIPlugin, selected: Boolean, onClick: () -> Unit) {
    // Each tab collects its own plugin's badge flow, so a change in the count recomposes this tab.
    val badge by plugin.badgeCount.collectAsState()
    Tab(
        selected = selected,
        onClick = onClick,
        text = { Text(plugin.name) },
        icon = {
            BadgedBox(badge = { if (badge > 0) Badge { Text("$badge") } }) { plugin.icon() }
        },
    )
}
