package com.syrino.android.ui.compose.components.infiniteloading

import androidx.compose.runtime.mutableStateOf
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.PaginationResult

/**
 * A list that loads its next page at its end (or its top, loadsAtTop): the paged items. The first
 * page loads when the list first shows (loadsOnStart); a loading row ends the list while pages
 * remain (showsLoading).
 */
class InfiniteLoadingModel @JvmOverloads constructor(
    val pageableModel: Any?,
    val loadsOnStart: Boolean = true,
    val showsLoading: Boolean = true,
    val loadsAtTop: Boolean = false,
)
{
    // Whether pages remain: the last page's answer.
    val hasMore = mutableStateOf(true)
    private val onPage = ComponentAdapter.pageResponder { it.hasMore }

    suspend fun loadNextPage(): PageLoadResult
    {
        val strategy = (pageableModel as IndexablePageableModel<*>).nextPageLoadStrategy
        val result = strategy.loadNextPage()
        // Every load, one that did nothing too, tells whether pages remain: a list drawn again after
        // its last page ends there, with no loading row.
        hasMore.value = onPage.accept(PaginationResult(result, strategy.hasMore)) as Boolean
        return result
    }
}
