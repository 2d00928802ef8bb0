package com.syrino.android.features.content.posts.global.components

import androidx.compose.runtime.mutableStateListOf
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.ui.components.search.SearchModel

/**
 * The state of the list of spaces to post in, filtered by the search field's text.
 */
class SpaceSelectionModel
{
    val searchModel = SearchModel()
    val pageableModel = SpaceSelectionPageableModel()
}

// A space offered to post in; taggingId keys its row.
class SelectableSpace(val space: OwnableSpace, val taggingId: String)

// The spaces fetched so far and the strategy that fetches the next page.
class SpaceSelectionPageableModel
{
    val spaces = mutableStateListOf<SelectableSpace>()
    val nextPageLoadStrategy = PageLoadStrategy { PageLoadResult.NoOp }

    val count: Int
        get() = spaces.size
}
