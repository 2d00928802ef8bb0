package com.syrino.android.ui.components.recycler

import androidx.compose.runtime.Composable
import app.compose.lambdas.PageableListContent

/**
 * A paged list drawn in Compose (PageableListContent), each item by itemContent; its next page
 * loads as its end shows.
 */
class PageableComposeRecyclerComponent(val model: PageableComposeRecyclerModel, private val itemContent: @Composable (Any?) -> Unit)
{
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun ComposeContent()
    {
        (PageableListContent(this) as @Composable () -> Unit)()
    }

    @Composable
    fun ItemContent(item: Any?)
    {
        itemContent(item)
    }
}
