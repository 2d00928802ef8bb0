package v

import com.syrino.android.data.result.SimpleResult

/**
 * Makes the failure result of a request, after the null check of the parameter that carried it.
 */
object ErrorResultFactory
{
    // name is the parameter's name, so the exception says which argument was null.
    @JvmStatic
    fun create(value: Any?, name: String, error: Exception): SimpleResult.Failure
    {
        requireNotNull(value) { "Parameter specified as non-null is null: parameter $name" }
        return SimpleResult.Failure(error)
    }
}
