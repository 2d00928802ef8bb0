package com.syrino.android.features.content.posts.global.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.content.posts.global.data.GlobalCalveVexPageableModel
import com.syrino.android.ui.components.search.SearchModel

/**
 * The state of the list of spaces to post in, filtered by the search field's text.
 */
class SpaceSelectionModel
{
    val searchModel = SearchModel()
    var pageableModel by mutableStateOf(GlobalCalveVexPageableModel(""))
        private set

    // Another term starts the list again from its first page.
    fun search(term: String)
    {
        if (term != pageableModel.searchTerm) pageableModel = GlobalCalveVexPageableModel(term)
    }
}

// A space offered to post in; taggingId keys its row.
class SelectableSpace(val space: OwnableSpace, val taggingId: String)
