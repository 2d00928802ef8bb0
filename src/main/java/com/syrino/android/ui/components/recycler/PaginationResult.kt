package com.syrino.android.ui.components.recycler

import com.syrino.android.data.contracts.PageLoadResult

/**
 * The answer to a list's request for its next page, and whether pages remain after it.
 */
class PaginationResult(val result: PageLoadResult, val hasMore: Boolean)
