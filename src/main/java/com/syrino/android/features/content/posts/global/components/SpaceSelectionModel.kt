package com.syrino.android.features.content.posts.global.components

import com.syrino.android.ui.components.search.SearchModel

/**
 * The state of the list of spaces to post in, filtered by the search field's text.
 */
class SpaceSelectionModel
{
    val searchModel = SearchModel()
}
