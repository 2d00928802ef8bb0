package com.syrino.android.data.contracts

/**
 * Loads a list's pages one at a time through fetch, until one says there are no more; each
 * outcome is handed to onPageLoadListener while one is set.
 */
class PageLoadStrategy(private val fetch: suspend () -> PageLoadResult)
{
    var onPageLoadListener: (suspend (PageLoadResult) -> Unit)? = null
    var isFetching = false
        private set
    var hasMore = true
        private set

    suspend fun loadNextPage(): PageLoadResult
    {
        if (!hasMore || isFetching) return PageLoadResult.NoOp
        isFetching = true
        val result = try { fetch() } finally { isFetching = false }
        if (result is PageLoadResult.Success) hasMore = result.hasMore
        onPageLoadListener?.invoke(result)
        return result
    }

    // Every page still to come; stops at the first error, which it returns.
    suspend fun loadAll(): PageLoadResult
    {
        var result: PageLoadResult
        do result = loadNextPage() while (result is PageLoadResult.Success)
        return result
    }
}
