package com.syrino.android.features.content.shared

import androidx.compose.runtime.MutableState
import ya.ButtonStyle
import ya.CallToActionState

// The card's setButtonEnabled as the promo lambdas call it: the state they hold is the card's.
@Suppress("UNCHECKED_CAST")
fun setButtonEnabled(state: MutableState<*>, style: ButtonStyle, enabled: Boolean) =
    (state as MutableState<CallToActionState>).setButtonEnabled(style, enabled)
