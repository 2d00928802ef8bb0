package com.syrino.android.data.contracts

import com.syrino.android.app.network.CommandError

/**
 * The outcome of loading one page of a list.
 */
sealed class PageLoadResult
{
    // Nothing was loaded because there was nothing left to load.
    object NoOp : PageLoadResult()

    class Success(val count: Int, val hasMore: Boolean) : PageLoadResult()

    class Error(val error: CommandError) : PageLoadResult()
}
