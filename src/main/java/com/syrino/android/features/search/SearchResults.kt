package com.syrino.android.features.search

/**
 * The last search's results, by search term.
 */
object SearchResults
{
    private val results = mutableMapOf<String, Any>()

    @JvmStatic
    fun clear() = results.clear()
}
