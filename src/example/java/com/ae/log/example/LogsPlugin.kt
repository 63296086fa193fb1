/*
 * Builds a log tab on the inspector's plugin API. Entries go into a 20-slot in-memory storage, and
 * its flow feeds both the tab badge and the composable list. onAttach must run before anything
 * reads badgeCount, because that property is only assigned there. Content keeps the search text
 * and the selected filter as local Compose state. It recomputes the shown list from the full
 * storage on every recomposition, so searching and filtering never change what export returns.
 */
package com.ae.log.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ae.log.plugin.PluginContext
import com.ae.log.plugin.PluginFilter
import com.ae.log.plugin.UIPlugin
import com.ae.log.storage.InMemoryPluginStorage
import com.ae.log.ui.components.LogFilterChips
import com.ae.log.ui.components.LogHeader
import com.ae.log.ui.components.LogSearchBar
import com.ae.log.ui.theme.LogSpacing
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * toString is the line format used by both the list rows and export; for example, Entry("Info",
 * "boot") gives "[Info] boot".
 */
data class Entry(val level: String, val message: String) {
    override fun toString() = "[$level] $message"
}

/** The example's "Logs" tab: the newest entries, searchable and filtered by level. */
class LogsPlugin : UIPlugin {
    override val name = "Logs"
    /**
     * Assigned in onAttach; reading it before the plugin is attached throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var badgeCount: StateFlow<Int>

    /**
     * Holds at most 20 entries; StorageTest shows that adding past capacity drops the oldest one.
     */
    private val storage = InMemoryPluginStorage<Entry>(capacity = 20)
    /**
     * Content selects index 0 by default, so "All" must stay first in this list.
     */
    private val filters = listOf(
        PluginFilter<Entry>("All") { true },
        PluginFilter("Info") { it.level == "Info" },
        PluginFilter("Error") { it.level == "Error" },
    )

    fun log(level: String, message: String) = storage.add(Entry(level, message))

    override fun onAttach(context: PluginContext) {
        // Eagerly starts collecting in the plugin's scope at once, so the count stays current even
        // while the tab is not shown; the value is 0 until the first emission.
        badgeCount = storage.dataFlow.map { it.size }.stateIn(context.scope, SharingStarted.Eagerly, 0)
    }

    override fun onClear() = storage.clear()

    override fun export() = storage.dataFlow.value.joinToString("\n")

    @Composable
    override fun Content(modifier: Modifier) {
        val entries by storage.dataFlow.collectAsState()
        var query by remember { mutableStateOf("") }
        var filter by remember { mutableIntStateOf(0) }
        // An empty query matches every message, since any string contains the empty string. For
        // example, query "BOO" with filter 2 keeps only Error entries whose message contains "boo"
        // in any case.
        val shown = entries.filter { filters[filter].matches(it) && it.message.contains(query, ignoreCase = true) }
        Column(modifier.padding(LogSpacing.X2), verticalArrangement = Arrangement.spacedBy(LogSpacing.X2)) {
            LogSearchBar(query = query, onQueryChange = { query = it })
            LogFilterChips(filters.map { it.label }, selectedIndex = filter, onSelect = { filter = it })
            // The header counts only the filtered entries, but Clear all empties the whole
            // storage.
            LogHeader(itemCount = shown.size, onClearAll = ::onClear)
            LazyColumn { items(shown) { Text(it.toString()) } }
        }
    }
}
