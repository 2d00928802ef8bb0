package com.syrino.android.ui.compose.components.textfield

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The state of a text field: what the member has typed.
 */
class TextFieldModel
{
    var inputText by mutableStateOf(TextFieldValue())
}
