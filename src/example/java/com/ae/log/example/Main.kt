/*
 * Runs a desktop window that writes messages into a LogsPlugin and drives the inspector through
 * AELog. Both plugins are installed before the window opens, LogsPlugin first, so StartupPlugin
 * finds it during its own attach. The overlay is composed last inside the Box, so it is drawn over
 * the controls once Open inspector shows it.
 */
package com.ae.log.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.ae.log.AELog
import com.ae.log.plugin.Plugin
import com.ae.log.plugin.PluginContext
import com.ae.log.plugin.getPlugin
import com.ae.log.ui.LogInspectorOverlay
import java.time.LocalTime
import kotlinx.coroutines.launch

/** A plugin without a tab: it logs its start to the Logs plugin and exports when that was. */
class StartupPlugin : Plugin {
    override val name = "Startup"
    /**
     * Stays null until onAttach runs, so an export before attaching gives "attached at null".
     */
    private var attachedAt: LocalTime? = null

    override fun onAttach(context: PluginContext) {
        attachedAt = LocalTime.now()
        // Finds only plugins that are already installed; if this plugin were installed alone, the
        // result is null and the safe call below logs nothing.
        val logs = context.getPlugin<LogsPlugin>()
        // The log call runs on the plugin's coroutine scope rather than directly inside onAttach.
        context.scope.launch { logs?.log("Info", "Startup plugin attached") }
    }

    override fun export() = "attached at $attachedAt"
}

fun main() {
    val logs = LogsPlugin()
    AELog.install(logs)
    AELog.install(StartupPlugin())
    application {
        Window(onCloseRequest = ::exitApplication, title = "AELog example") {
            MaterialTheme {
                Box(Modifier.fillMaxSize()) {
                    var text by remember { mutableStateOf("") }
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(text, { text = it }, label = { Text("Message") })
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Messages go straight to the plugin instance, not through AELog.
                            Button({ logs.log("Info", text) }) { Text("Info") }
                            Button({ logs.log("Error", text) }) { Text("Error") }
                            Button(AELog::show) { Text("Open inspector") }
                            // Export writes every plugin's section to standard output.
                            Button({ println(AELog.export()) }) { Text("Export") }
                            Button(AELog::clearAll) { Text("Clear all") }
                        }
                    }
                    LogInspectorOverlay()
                }
            }
        }
    }
}
