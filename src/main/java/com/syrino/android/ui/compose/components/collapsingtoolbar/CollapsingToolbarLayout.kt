package com.syrino.android.ui.compose.components.collapsingtoolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * How far the toolbar is collapsed, in pixels, up to its height.
 */
class CollapsingToolbarState
{
    var offset by mutableIntStateOf(0)

    // The toolbar's height in pixels, between minHeight and maxHeight; the fraction of a pixel a
    // scroll left over waits in heightRemainder.
    var minHeight = 0
    var maxHeight = 0
    val heightState = mutableIntStateOf(0)
    val height: Int
        get() = heightState.intValue
    var heightRemainder = 0f

    // Collapses the toolbar by the given pixels.
    suspend fun collapse(by: Int)
    {
        offset += by
    }
}

/**
 * The toolbar's state as the layout's content sees it.
 */
class CollapsingToolbarLayoutState(val toolbarState: CollapsingToolbarState = CollapsingToolbarState())

/**
 * What the layout's content can place itself by.
 */
class CollapsingToolbarLayoutScope(private val box: BoxScope)
{
    fun Modifier.align(alignment: Alignment): Modifier = with(box) { align(alignment) }
}

/**
 * A toolbar above the content; the content fills the rest.
 */
@Composable
fun CollapsingToolbarLayout(
    state: CollapsingToolbarLayoutState,
    toolbar: @Composable (CollapsingToolbarState) -> Unit,
    content: @Composable (CollapsingToolbarLayoutScope) -> Unit,
)
{
    Column(Modifier.fillMaxSize()) {
        toolbar(state.toolbarState)
        Box(Modifier.fillMaxSize()) {
            val scope = remember(this) { CollapsingToolbarLayoutScope(this) }
            content(scope)
        }
    }
}
