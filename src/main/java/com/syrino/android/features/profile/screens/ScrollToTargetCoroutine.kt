package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import com.syrino.android.features.profile.models.ScrollTargetState

// Scrolls the editor to the laid-out target once its fields have come, once per target, then tells
// the target state.
suspend fun ScrollToTargetCoroutine(coordinates: LayoutCoordinates, scrollState: ScrollState, scrollTarget: ScrollTargetState)
{
    if (!scrollTarget.isReady || scrollTarget.scrolledTo === scrollTarget.target) return
    scrollTarget.scrolledTo = scrollTarget.target
    scrollState.animateScrollTo(coordinates.positionInParent().y.toInt())
    scrollTarget.onScrolled()
}
