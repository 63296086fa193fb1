/*
 * Resolves paths under this module's composeResources folder, either reading the bytes with a
 * suspending call or building a URI; the nested objects are empty, one per resource type.
 */
package io.github.bratera.core.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  /**
   * The path is relative and is appended after the module folder.
   */
  suspend fun readBytes(path: String): ByteArray = 
      readResourceBytes("composeResources/io.github.bratera.core.generated.resources/$path")

  fun getUri(path: String): String = 
      getResourceUri("composeResources/io.github.bratera.core.generated.resources/$path")

  object drawable

  object string

  object array

  object plurals

  object font
}
