package com.syrino.android.data.contracts

/**
 * The items of a paged list fetched so far, in order, and the strategy that fetches its next page.
 */
interface IndexablePageableModel<T> : Iterable<T>
{
    val items: List<T>

    val count: Int
        get() = items.size

    val nextPageLoadStrategy: PageLoadStrategy

    override fun iterator(): Iterator<T> = items.iterator()
}
