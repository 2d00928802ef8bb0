package com.syrino.android.ui.components.recycler

import androidx.compose.runtime.Composable

// A paged list drawn in Compose (not reached in this build).
class PageableComposeRecyclerComponent
{
    @Composable
    fun ComposeContent()
    {
    }
}
