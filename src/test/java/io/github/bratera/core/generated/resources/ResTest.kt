/*
 * Checks that Res.readBytes loads a test resource by its path and returns its bytes intact.
 */
package io.github.bratera.core.generated.resources

import kotlinx.coroutines.runBlocking
import org.junit.Test
import kotlin.test.assertEquals

class ResTest {
    @Test
    fun readsBytesUnderThePackageFolder() {
        assertEquals("hello", runBlocking { Res.readBytes("hello.txt") }.decodeToString())
    }
}
