/*
 * Checks InMemoryPluginStorage's capacity, update and replace rules on a three-item storage, and
 * checks PluginFilter matching.
 */
package com.ae.log.storage

import com.ae.log.plugin.PluginFilter
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class StorageTest {

    private fun storage(vararg items: String) = InMemoryPluginStorage<String>(3).apply { items.forEach(::add) }

    @Test
    fun addPastCapacityDropsTheOldestAndClearEmpties() {
        val storage = storage("a", "b", "c", "d")
        // Four adds into a capacity of 3 drop "a", the oldest item.
        assertEquals(listOf("b", "c", "d"), storage.dataFlow.value)
        storage.clear()
        assertEquals(emptyList(), storage.dataFlow.value)
    }

    @Test
    fun importKeepsTheNewest() {
        val storage = storage("a", "b")
        storage.import(listOf("c", "d"))
        // Importing c and d after a and b makes four items, so the oldest, "a", is dropped.
        assertEquals(listOf("b", "c", "d"), storage.dataFlow.value)
    }

    @Test
    fun updateFirstAndAddOrReplace() {
        val storage = storage("a", "b", "b")
        storage.updateFirst({ it == "b" }) { "B" }
        storage.updateFirst({ it == "z" }) { "Z" }
        // Only the first "b" changes, and a predicate with no match leaves the list unchanged.
        assertEquals(listOf("a", "B", "b"), storage.dataFlow.value)

        storage.addOrReplace({ it == "a" }, "A")
        assertEquals(listOf("A", "B", "b"), storage.dataFlow.value)
        storage.addOrReplace({ it == "z" }, "z")
        // With no match, "z" is appended and the full storage drops its oldest item, "A".
        assertEquals(listOf("B", "b", "z"), storage.dataFlow.value)
    }

    @Test
    fun capacityZeroIsRefused() {
        // Capacity must be positive.
        assertFailsWith<IllegalArgumentException> { InMemoryPluginStorage<String>(0) }
    }

    @Test
    fun filterMatchesItsItems() {
        val errors = PluginFilter<String>("Errors") { it.startsWith("E") }
        assertEquals(listOf("E1", "E2"), listOf("I1", "E1", "E2").filter(errors::matches))
    }
}
