package com.syrino.android.data.result

/**
 * The outcome of a suspending request: its data, or the error that ended it.
 */
sealed class SimpleResult<out T>
{
    class Success<out T>(val data: T) : SimpleResult<T>()

    class Failure(val error: Exception) : SimpleResult<Nothing>()

    // Runs block with the data when the request succeeded.
    inline fun ifSuccess(block: (T) -> Unit)
    {
        if (this is Success) block(data)
    }
}
