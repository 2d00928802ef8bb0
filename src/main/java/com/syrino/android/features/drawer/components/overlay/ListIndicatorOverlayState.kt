package com.syrino.android.features.drawer.components.overlay

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

/**
 * Where a list's items with unseen activity lie against the ones shown (even in part): the nearest
 * above (the top indicator's target) and the nearest below (the "more activity" pill's).
 */
class ListIndicatorOverlayState(private val listState: LazyListState, private val activityIndices: () -> List<Int>)
{
    private val shown: IntRange? by derivedStateOf {
        val info = listState.layoutInfo
        val seen = info.visibleItemsInfo.filter { it.offset + it.size > info.viewportStartOffset && it.offset < info.viewportEndOffset }
        if (seen.isEmpty()) null else seen.first().index..seen.last().index
    }

    // The nearest item with activity above the shown ones, or null.
    val topIndex: Int? by derivedStateOf { shown?.let { range -> activityIndices().filter { it < range.first }.maxOrNull() } }

    // The nearest item with activity below the shown ones, or null.
    val bottomIndex: Int? by derivedStateOf { shown?.let { range -> activityIndices().filter { it > range.last }.minOrNull() } }
}
