/*
 * Adds keyed lookup maps of Compose resources to Res, one map per resource type. Each backing map
 * is mutable and created lazily on first access. The public extension properties expose it only
 * through the read-only Map type.
 */
package io.github.bratera.core.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val drawableResourceMap by lazy {
    mutableMapOf<String, DrawableResource>()
}

val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourceMap

/**
 * Plain strings, string arrays and plurals each have their own map, so one key may appear in more
 * than one of them.
 */
private val stringResourceMap by lazy {
    mutableMapOf<String, StringResource>()
}
private val stringArrayResourceMap by lazy {
    mutableMapOf<String, StringArrayResource>()
}
private val pluralStringResourceMap by lazy {
    mutableMapOf<String, PluralStringResource>()
}

val Res.allStringResources: Map<String, StringResource>
    get() = stringResourceMap
val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourceMap
val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourceMap

private val fontResourceMap by lazy {
    mutableMapOf<String, FontResource>()
}

/**
 * Reading this property is what first creates the font map.
 */
val Res.allFontResources: Map<String, FontResource>
    get() = fontResourceMap
