package com.syrino.android.data.contracts

/**
 * The items of a paged list fetched so far, in order.
 */
interface IndexablePageableModel<T> : Iterable<T>
{
    val count: Int
}
