package com.syrino.android.features.search

import com.syrino.android.data.query.PagePaginator
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCase

/**
 * The hashtags a space highlights, page by page.
 */
class HighlightedHashtags(val paginator: PagePaginator, val getHashtagsUseCase: GetHighlightedHashtagsUseCase)
{
    var spaceId: Long = -1

    // A full page came last, so more may follow.
    var hasMore = false
        private set

    // The next page; after a failure the same page is asked for next time.
    suspend fun loadNext(): SimpleResult<List<String>> =
        getHashtagsUseCase(spaceId, paginator.page, paginator.pageSize).also { result ->
            result.ifSuccess {
                hasMore = it.size == paginator.pageSize
                paginator.page++
            }
        }
}
