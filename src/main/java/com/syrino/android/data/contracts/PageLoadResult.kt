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
    {
        // A failure that isn't the server's answer is kept as one with status 0.
        constructor(error: Exception) : this(error as? CommandError ?: CommandError(0, error.message ?: ""))
    }
}
