package com.ae.log.utils

import kotlin.uuid.Uuid

/**
 * Unique ID generator.
 * Uses kotlin.uuid.Uuid to produce random UUIDs.
 */
internal object IdGenerator {
    /**
     * Random UUID string, so generating ids needs no shared counter.
     */
    fun next(): String = Uuid.random().toString()
}
