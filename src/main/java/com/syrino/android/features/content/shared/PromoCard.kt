package com.syrino.android.features.content.shared

import androidx.compose.runtime.MutableState

// Shows or hides a promo card after its content changed.
fun updatePromoCard(state: MutableState<Boolean>, content: Any?, show: Boolean)
{
    state.value = show && content != null
}
