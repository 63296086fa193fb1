/*
 * Renders a controlled search field: the caller owns the query text, and both typing and the clear
 * button report changes only through onQueryChange. The field shows whatever query the caller
 * passes back. Colours, type and corner radius come from LogTheme and LogSpacing.
 */
package com.ae.log.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ae.log.ui.theme.LogSpacing
import com.ae.log.ui.theme.LogTheme

/**
 * Single-line outlined search field. The trailing slot shows a clear button while the query is
 * non-empty, and the IME search action clears focus.
 */
@Composable
fun LogSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String = "Search…",
    modifier: Modifier = Modifier,
) {
    // The focus manager is read during composition so the keyboard action lambda below can capture
    // it.
    val focus = LocalFocusManager.current
    // The search key submits nothing, because the caller already receives every edit through
    // onQueryChange. This action only drops focus from the field.
    val keyboardActions = KeyboardActions(onSearch = { focus.clearFocus() })

    // fillMaxWidth is chained after the caller's modifier, so the field always fills the available
    // width. With label null, the placeholder is the only hint text.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = LogTheme.typography.bodySmall,
        label = null,
        placeholder = {
            Text(
                text = placeholder,
                color = LogTheme.colors.onSurfaceVariant,
                style = LogTheme.typography.bodySmall,
            )
        },
        leadingIcon = {
            Icon(
                Icons.Outlined.Search,
                contentDescription = null,
                tint = LogTheme.colors.onSurfaceVariant,
                modifier = Modifier.size(20.dp),
            )
        },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // Clearing sends an empty string through the same callback as typing, so the
                // caller cannot tell a clear from an edit. For example, with query "err", a tap
                // calls onQueryChange(""), and the button disappears once the caller passes ""
                // back.
                IconButton(onClick = { onQueryChange("") }) {
                    // Only this icon has a content description; the leading search icon is
                    // decorative and uses null.
                    Icon(
                        Icons.Outlined.Close,
                        contentDescription = "Clear search",
                        modifier = Modifier.size(20.dp),
                        tint = LogTheme.colors.onSurfaceVariant,
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = RoundedCornerShape(LogSpacing.X3),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = LogTheme.colors.surface,
            unfocusedContainerColor = LogTheme.colors.surface,
            focusedBorderColor = LogTheme.colors.primary,
            unfocusedBorderColor = LogTheme.colors.outline,
        ),
    )
}
