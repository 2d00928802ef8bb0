package com.syrino.android.ui.components.search

import androidx.compose.foundation.text.input.TextFieldState

// A search field's state.
class SearchModel
{
    val textFieldState = TextFieldState()
}
