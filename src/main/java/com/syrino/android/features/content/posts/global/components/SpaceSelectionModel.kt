package com.syrino.android.features.content.posts.global.components

import androidx.compose.foundation.text.input.TextFieldState

/**
 * The state of the list of spaces to post in, filtered by the search field's text.
 */
class SpaceSelectionModel
{
    val searchModel = SearchModel()

    class SearchModel
    {
        val textFieldState = TextFieldState()
    }
}
