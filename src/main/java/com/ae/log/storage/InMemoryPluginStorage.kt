/*
 * Keeps a bounded, oldest-first list in a StateFlow and publishes a new list on each change. All
 * mutations share one lock, so their read-modify-write steps cannot interleave.
 */
package com.ae.log.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InMemoryPluginStorage<T>(private val capacity: Int) : PluginStorage<T> {

    init {
        require(capacity > 0) { "Capacity must be > 0, was $capacity" }
    }

    private val lock = Any()
    private val _dataFlow = MutableStateFlow<List<T>>(emptyList())

    override val dataFlow: StateFlow<List<T>> = _dataFlow.asStateFlow()

    override fun add(item: T) = synchronized(lock) {
        // When the list is full, the oldest item is dropped so the size stays at capacity; with
        // capacity 3, [a,b,c] plus d gives [b,c,d].
        _dataFlow.value = if (_dataFlow.value.size >= capacity) {
            _dataFlow.value.drop(1) + item
        } else {
            _dataFlow.value + item
        }
    }

    override fun clear() = synchronized(lock) {
        _dataFlow.value = emptyList()
    }

    fun import(items: List<T>) = synchronized(lock) {
        val newList = _dataFlow.value + items

        // Only the newest capacity items survive, even if that discards part of the imported list.
        _dataFlow.value = if (newList.size > capacity) {
            newList.takeLast(capacity)
        } else {
            newList
        }
    }

    fun updateFirst(predicate: (T) -> Boolean, transform: (T) -> T) = synchronized(lock) {
        val list = _dataFlow.value
        val index = list.indexOfFirst(predicate)
        // With no match, the flow keeps its current list.
        if (index == -1) return@synchronized
        _dataFlow.value = list.toMutableList().apply { this[index] = transform(this[index]) }
    }

    fun addOrReplace(predicate: (T) -> Boolean, item: T) = synchronized(lock) {
        val list = _dataFlow.value
        val index = list.indexOfFirst(predicate)
        _dataFlow.value = if (index == -1) {
            if (list.size >= capacity) {
                list.drop(1) + item
            } else {
                list + item
            }
        } else {
            // A match is replaced in place, which keeps order and size.
            list.toMutableList().apply { this[index] = item }
        }
    }

}
