package com.syrino.android.features.content.shared

import androidx.compose.runtime.MutableState
import ya.ButtonStyle

// A promo card button's own enabled state; the style names the button.
fun setButtonEnabled(state: MutableState<Boolean>, style: ButtonStyle, enabled: Boolean)
{
    state.value = enabled
}
