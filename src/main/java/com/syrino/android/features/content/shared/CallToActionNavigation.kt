package com.syrino.android.features.content.shared

import androidx.compose.runtime.MutableState
import com.syrino.android.app.scope.MNSpaceScope
import ya.CallToActionButton
import ya.CallToActionState

// Opens the scope's space from a promo card's button, as the card does.
@Suppress("UNCHECKED_CAST")
fun navigateToSpaceFromButton(scope: MNSpaceScope, callToActionState: MutableState<*>, button: CallToActionButton) =
    scope.navigateToSpaceFromButton(callToActionState as MutableState<CallToActionState>, button)
