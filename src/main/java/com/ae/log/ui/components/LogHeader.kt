/*
 * Draws a full-width header row with a count and its label at the start, and at the end any
 * caller-supplied actions followed by an error-colored Clear All text button.
 */
package com.ae.log.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ae.log.ui.theme.LogSpacing
import com.ae.log.ui.theme.LogTheme

@Composable
fun LogHeader(
    itemCount: Int,
    itemLabel: String = "entries",
    onClearAll: () -> Unit,
    modifier: Modifier = Modifier,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    // SpaceBetween pushes the count text to the start edge and the action group to the end edge.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = LogSpacing.X5),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is never pluralized, so a count of 1 with the default label reads "1 entries".
        Text(
            text = "$itemCount $itemLabel",
            style = LogTheme.typography.labelSmall,
            color = LogTheme.colors.onSurfaceVariant,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LogSpacing.X1),
        ) {
            // Actions run in the inner Row's scope, so RowScope modifiers such as weight apply
            // there. When actions is null, only Clear All shows.
            actions?.invoke(this@Row)
            // Clear All always follows any actions and calls onClearAll directly, with no
            // confirmation step.
            TextButton(
                onClick = onClearAll,
                colors =
                    ButtonDefaults.textButtonColors(
                        contentColor = LogTheme.colors.error,
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = LogSpacing.X2,
                        vertical = LogSpacing.X1,
                    ),
            ) {
                Text("Clear All", style = LogTheme.typography.labelLarge)
            }
        }
    }
}
