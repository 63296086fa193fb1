/*
 * Turns an epoch-millisecond timestamp into a zero-padded 12-hour clock string with AM or PM, in
 * the system's current default time zone; it keeps no state between calls.
 */
package com.ae.log.utils

import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal object TimeUtils {
    
    /**
     * Format timestamp into time string (e.g., "10:30:45 AM")
     */
    fun formatTimestamp(timestamp: Long): String {
        // Any failure during conversion makes the method return an empty string instead of
        // throwing.
        return try {
            val instant = Instant.fromEpochMilliseconds(timestamp)
            val dateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
            
            val hour = dateTime.hour
            val minute = dateTime.minute
            val second = dateTime.second
            
            val isPM = hour >= 12
            // Maps the 24-hour value to 1–12: hour 0 gives 12 AM, 12 stays 12 PM, and 15 gives 03
            // PM after padding.
            val displayHour = when {
                hour == 0 -> 12
                hour > 12 -> hour - 12
                else -> hour
            }
            val amPm = if (isPM) "PM" else "AM"
            
            "${displayHour.toString().padStart(2, '0')}:" +
            "${minute.toString().padStart(2, '0')}:" +
            "${second.toString().padStart(2, '0')} $amPm"
        } catch (_: Throwable) {
            ""
        }
    }
}
