package com.syrino.android.features.profile.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The places found for the location search's term, a page at a time; a new term starts again
 * from the first page.
 */
class LocationLoader
{
    val items = mutableListOf<String>()
    var searchTerm = ""
        private set
    var error: String? = null
        private set
    private var totalCount = -1
    private var page = 0
    private var loading = false

    // Until the first page comes, and then while fewer than the total are had.
    val hasMore: Boolean
        get() = searchTerm.isNotBlank() && error == null && (totalCount < 0 || items.size < totalCount)

    val isEmptyResult: Boolean
        get() = totalCount == 0

    fun clear()
    {
        items.clear()
        totalCount = -1
        page = 0
        error = null
    }

    fun setSearchTerm(term: String)
    {
        searchTerm = term.trim()
    }

    // Fetches the next page; true when it added to the items. A page for an older term is dropped.
    suspend fun fetchNext(): Boolean
    {
        if (loading || !hasMore) return false
        val term = searchTerm
        loading = true
        val result = suspendCoroutine<Pair<List<String>, Int>?> { cont ->
            NetworkPresenter.searchLocations(term, page + 1, MNConsumer { cont.resume(it.items to it.totalCount) }, MNConsumer {
                if (term == searchTerm) error = it.message
                cont.resume(null)
            })
        }
        loading = false
        if (result == null || term != searchTerm) return false
        page++
        items.addAll(result.first)
        totalCount = result.second
        return true
    }
}
