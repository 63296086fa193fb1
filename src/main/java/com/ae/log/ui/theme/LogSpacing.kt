/*
 * Fixed dp sizes that the inspector's layouts use for padding and gaps.
 */
package com.ae.log.ui.theme

import androidx.compose.ui.unit.dp

/** The inspector's spacing scale, in steps of 4.dp. */
object LogSpacing {
    val X1 = 4.dp
    val X2 = 8.dp
    val X3 = 12.dp
    val X5 = 20.dp
}
