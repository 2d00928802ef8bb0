/*
 * Builds a paged vertical list. The model holds the pageable data and whether pages remain. A
 * derived edge check on the list state decides when more is wanted, and a LaunchedEffect runs the
 * load, so a key change cancels a running load and starts again. The list shows an optional
 * header, the caller's rows, an empty row once nothing loaded and nothing remains, and a loading
 * row while pages remain. Two previews feed it a fixed three-row sample whose next page never
 * arrives.
 */
package com.syrino.android.ui.compose.components.infiniteloading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.wrappers.LazyListEdgeCheck
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.models.utils.ToastUtil
import kotlinx.coroutines.awaitCancellation

/**
 * A vertical list whose next page loads when its end (LazyListEdgeCheck 1), or its top for a list
 * that loads there (0), shows; a failed page is told and waits for the next scroll.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VerticalInfiniteLoadingComponent(
    model: InfiniteLoadingModel,
    content: LazyListScope.() -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    header: (@Composable () -> Unit)? = null,
    loadingContent: @Composable () -> Unit = { CircularProgressIndicator(Modifier.padding(16.dp)) },
    emptyContent: (@Composable () -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
)
{
    // The cast requires pageableModel to be an IndexablePageableModel. Its count drives both the
    // first-page load and the empty row.
    val pageable = model.pageableModel as IndexablePageableModel<*>
    // derivedStateOf is re-read on every scroll but only signals a change when the Boolean flips,
    // so scrolling inside the list does not restart the effect. It is remembered per listState and
    // model.
    val edgeReached by remember(listState, model) { derivedStateOf(LazyListEdgeCheck(listState, if (model.loadsAtTop) 0 else 1) as () -> Boolean) }
    // Count is a key, so a page that arrives reruns the effect. If a short page leaves the edge
    // still showing, the next page loads at once.
    LaunchedEffect(model, edgeReached, pageable.count) {
        // && binds tighter than ||, so this loads when the edge shows, or when loadsOnStart is set
        // and nothing has loaded yet (count 0 on first composition).
        if (edgeReached || model.loadsOnStart && pageable.count == 0)
        {
            (model.loadNextPage() as? PageLoadResult.Error)?.let { ToastUtil.showError(it.error) }
        }
    }
    LazyColumn(modifier, listState, contentPadding, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
        // The header is the first item, so it scrolls away with the rows.
        header?.let { item { it() } }
        content()
        // The empty row needs zero items and hasMore false, so it waits until a load reports that
        // no pages remain.
        if (pageable.count == 0 && !model.hasMore.value) emptyContent?.let { item { it() } }
        // hasMore is Compose state, so this row appears or goes away when loadNextPage sets it.
        if (model.showsLoading && model.hasMore.value) item { loadingContent() }
    }
}

// Three rows, and the next page on its way.
private class SamplePages : IndexablePageableModel<String>
{
    override val items = listOf("First row", "Second row", "Third row")
    /**
     * The load suspends until cancelled, so hasMore never changes and a preview stays in loading.
     */
    override val nextPageLoadStrategy = PageLoadStrategy { awaitCancellation() }
}

/**
 * Reads rows straight from the model, so it only works with SamplePages.
 */
private fun LazyListScope.rowsOf(model: InfiniteLoadingModel) = items((model.pageableModel as SamplePages).items) { Text(it, Modifier.padding(16.dp)) }

// The list ends in a button that asks for the next page.
@Composable
fun VerticalInfinitePreviewWithButton()
{
    // remember keeps one model across recompositions. A new model each time would change the
    // effect's key and restart the load.
    val model = remember { InfiniteLoadingModel(SamplePages()) }
    // The button's click is empty; it only shows where a load-more button sits.
    VerticalInfiniteLoadingComponent(model, { rowsOf(model) }, loadingContent = { TextButton({}) { Text("Load more") } })
}

// The list ends in a spinner while the next page loads.
@Composable
fun VerticalInfinitePreviewWithSpinner()
{
    val model = remember { InfiniteLoadingModel(SamplePages()) }
    // Uses the default loadingContent, a spinner padded by 16 dp.
    VerticalInfiniteLoadingComponent(model, { rowsOf(model) })
}
