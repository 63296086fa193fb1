/*
 * Drives LogInspectorOverlay through AELog's public calls and checks tabs, badges, content
 * switching, theme cycling and closing.
 */
package com.ae.log.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ae.log.AELog
import com.ae.log.plugin.Plugin
import com.ae.log.plugin.UIPlugin
import com.ae.log.ui.theme.LogThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Rule
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse

class LogInspectorOverlayTest {

    @get:Rule
    val rule = createComposeRule()

    private class Page(override val name: String, badge: Int) : UIPlugin {
        // A distinct id per name lets two Page instances be installed side by side.
        override val id = name
        override val badgeCount = MutableStateFlow(badge)

        @Composable
        override fun Content(modifier: Modifier) = Text("$name content", modifier)
    }

    private class Plain : Plugin {
        override val name = "Plain"
    }

    @After
    fun emptyAELog() {
        AELog.inspector.plugins.forEach(AELog::uninstall)
        AELog.inspector.themeMode.value = LogThemeMode.SYSTEM
        AELog.hide()
    }

    @Test
    fun showsATabPerUIPluginWithItsContent() {
        AELog.install(Page("Logs", 0))
        AELog.install(Plain())
        AELog.install(Page("Network", 4))
        rule.setContent { LogInspectorOverlay() }
        // Nothing is drawn until show is called.
        rule.onNodeWithText("Logs").assertDoesNotExist()

        AELog.show()
        rule.onNodeWithText("Logs").assertExists()
        // Plain is not a UIPlugin, so it gets no tab.
        rule.onNodeWithText("Plain").assertDoesNotExist()
        rule.onNodeWithText("4").assertExists()
        // The first tab is selected by default.
        rule.onNodeWithText("Logs content").assertExists()

        rule.onNodeWithText("Network").performClick()
        rule.onNodeWithText("Network content").assertExists()
        rule.onNodeWithText("Logs content").assertDoesNotExist()

        rule.onNodeWithContentDescription("Theme").performClick()
        // One click moves SYSTEM to the next mode, LIGHT.
        assertEquals(LogThemeMode.LIGHT, AELog.inspector.themeMode.value)

        rule.onNodeWithContentDescription("Close").performClick()
        assertFalse(AELog.inspector.overlayVisible.value)
        rule.onNodeWithText("Logs").assertDoesNotExist()
    }
}
