package com.syrino.android.ui.components.recycler

import androidx.compose.foundation.lazy.LazyListState
import com.syrino.android.data.contracts.IndexablePageableModel

/**
 * A paged list drawn in Compose: its pages so far and where it is scrolled.
 */
class PageableComposeRecyclerModel(val pageableModel: IndexablePageableModel<*>) : RecyclerModel()
{
    val listState = LazyListState()
}
