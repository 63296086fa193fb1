/*
 * Renders the shared list controls on their own and checks the text they show and the callbacks
 * they fire.
 */
package com.ae.log.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import kotlin.test.assertEquals

class ComponentsTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun headerShowsCountActionsAndClearAll() {
        var cleared = 0
        rule.setContent {
            // The actions slot's content must appear within the header.
            LogHeader(itemCount = 3, onClearAll = { cleared++ }, actions = { Text("Export") })
        }
        // The count is shown as "<n> entries".
        rule.onNodeWithText("3 entries").assertExists()
        rule.onNodeWithText("Export").assertExists()
        // Each click on the Clear All label fires onClearAll exactly once.
        rule.onNodeWithText("Clear All").performClick()
        assertEquals(1, cleared)
    }

    @Test
    fun searchBarPassesTypedTextAndClearsIt() {
        rule.setContent {
            // The search bar holds no state of its own; the test keeps the query and passes it
            // back in.
            var query by remember { mutableStateOf("") }
            Column {
                LogSearchBar(query = query, onQueryChange = { query = it })
                Text("query=$query")
            }
        }
        // The clear button exists only while the query is non-empty.
        rule.onNodeWithContentDescription("Clear search").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performTextInput("boot")
        rule.onNodeWithText("query=boot").assertExists()

        rule.onNodeWithContentDescription("Clear search").performClick()
        // Clearing sends an empty query through onQueryChange.
        rule.onNodeWithText("query=").assertExists()
        rule.onNodeWithContentDescription("Clear search").assertDoesNotExist()
    }

    @Test
    fun filterChipsMarkTheSelectedOneAndReportClicks() {
        var clicked = -1
        rule.setContent {
            // The selected chip is set entirely by selectedIndex; clicks only report an index.
            LogFilterChips(labels = listOf("All", "Info", "Error"), selectedIndex = 1, onSelect = { clicked = it })
        }
        rule.onNodeWithText("Info").assertIsSelected()
        rule.onNodeWithText("All").assertIsNotSelected()
        rule.onNodeWithText("Error").performClick()
        // "Error" is at index 2 in the labels list.
        assertEquals(2, clicked)
    }
}
