/*
 * Renders one filter chip per label in a single row, and the chip whose position equals
 * selectedIndex is drawn selected. Tapping a chip only reports its index through onSelect. The
 * caller holds the selection and must pass the new index back for the highlight to move. An index
 * outside the list, such as -1, leaves no chip selected.
 */
package com.ae.log.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ae.log.ui.theme.LogSpacing
import com.ae.log.ui.theme.LogTheme

/**
 * Linha rolável de [FilterChip]s (superfície + borda neutra; selecionado = primária sólida).
 */
@Composable
fun LogFilterChips(
    labels: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row fills the width and scrolls sideways instead of wrapping, and its scroll position is
    // kept across recompositions.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(LogSpacing.X2),
        verticalAlignment = Alignment.Top,
    ) {
        // Selection is matched by position, not by text, so duplicate labels each get their own
        // chip. An empty list renders an empty row.
        labels.forEachIndexed { index, label ->
            val selected = index == selectedIndex
            // The click lambda is remembered per onSelect and index, so recomposition reuses it
            // unless either changes. Selected text uses onPrimary to stand out on the primary
            // container, and the border switches colour on the same flag.
            FilterChip(
                selected = selected,
                onClick = remember(onSelect, index) { { onSelect(index) } },
                label = {
                    Text(
                        text = label,
                        style = LogTheme.typography.labelSmall,
                        color = if (selected) LogTheme.colors.onPrimary else LogTheme.colors.onSurfaceVariant,
                    )
                },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = LogTheme.colors.surface,
                    selectedContainerColor = LogTheme.colors.primary,
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = selected,
                    borderColor = LogTheme.colors.outline,
                    selectedBorderColor = LogTheme.colors.primary,
                ),
            )
        }
    }
}
