package com.syrino.android.ui.components.recycler

/**
 * The answer to a list's request for its next page (not reached in this build).
 */
class PaginationResult
