package com.syrino.android.data.json

/**
 * One page of a list from the server, with the totals around it.
 */
class ListData<T> : java.io.Serializable
{
    var items: List<T> = emptyList()
    var totalCount: Int = 0
    var totalCountBefore: Int = 0
    var totalCountAfter: Int = 0

    fun size(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    fun firstOrDefault(default: T): T = items.firstOrNull() ?: default
}
