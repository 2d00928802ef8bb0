package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.syrino.android.features.profile.models.ProfileScrollTargetState
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState

import kotlinx.coroutines.CoroutineScope

class ScrollToTargetAction(
    val coordinates: LayoutCoordinates,
    val scrollState: ScrollState,
    val toolbarState: CollapsingToolbarLayoutState,
    val scrollTarget: ProfileScrollTargetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Scroll to center the section in the viewport
        val sectionY = coordinates.positionInRoot().y
        val viewportHeight = scrollState.viewportSize
        // Example: a section top at 1200 px in root with an 800 px viewport gives a scroll of 800
        // px. This is an offset from the current position, and a negative result scrolls up.
        val scrollTo = sectionY - viewportHeight / 2

        // Collapse the toolbar before scrolling
        toolbarState.toolbarState.collapse(50)

        // Animate scroll to center the target section in view
        scrollState.animateScrollBy(scrollTo)

        // Notify the scroll target that scrolling has finished
        scrollTarget.onScrolled()
    }
}
