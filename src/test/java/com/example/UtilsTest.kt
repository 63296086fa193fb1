/*
 * Covers the utility helpers: caller tagging, file storage round trips, timestamp formatting and
 * id generation.
 */
package com.example

import com.ae.log.utils.IdGenerator
import com.ae.log.utils.TimeUtils
import com.ae.log.utils.callerTag
import com.ae.log.utils.createFileOperations
import java.nio.file.Files
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class UtilsTest {

    @Test
    fun callerTagNamesTheCallingClass() {
        val fromLambda = { callerTag() }
        // Even when called from a lambda, callerTag names the enclosing class.
        assertEquals("UtilsTest", fromLambda())
    }

    @Test
    fun fileOperationsReadBackInWriteOrderAndDelete() {
        // The logs folder does not exist yet, so the first read must cope with a missing
        // directory.
        val folder = Files.createTempDirectory("aelog").resolve("logs").toString()
        val files = createFileOperations(folder)
        assertEquals(emptyList(), files.readAllFiles())

        files.ensureDirectoryExists()
        files.writeFile("first")
        files.writeFile("second")
        // Files come back in the order they were written.
        assertEquals(listOf("first", "second"), files.readAllFiles())

        files.deleteAllFiles()
        assertEquals(emptyList(), files.readAllFiles())
    }

    @Test
    fun timestampsUseTheTwelveHourClock() {
        // Builds the epoch milliseconds from a local time in the system zone.
        fun at(hour: Int, minute: Int, second: Int) = TimeUtils.formatTimestamp(
            LocalDateTime(2026, 12, 16, hour, minute, second)
                .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds(),
        )
        // Hour 0 prints as 12 AM and hour 13 as 01 PM, with the hour zero-padded to two digits.
        assertEquals("12:07:03 AM", at(0, 7, 3))
        assertEquals("12:30:00 PM", at(12, 30, 0))
        assertEquals("01:05:09 PM", at(13, 5, 9))
    }

    @Test
    fun idsAreDistinctUuids() {
        val id = IdGenerator.next()
        // 36 characters is the length of the hyphenated UUID text form.
        assertEquals(36, id.length)
        assertNotEquals(id, IdGenerator.next())
    }
}
