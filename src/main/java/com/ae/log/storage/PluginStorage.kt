package com.ae.log.storage

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides a reactive stream of data
 *
 * Implementations:
 *  - [InMemoryPluginStorage] - in-memory usage (RAM-bounded).
 */
interface PluginStorage<T> {

    /**
     * Holds the current list; collectors may miss intermediate values during rapid updates.
     */
    val dataFlow: StateFlow<List<T>>

    fun add(item: T)

    fun clear()
}
