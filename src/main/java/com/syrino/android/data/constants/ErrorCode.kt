package com.syrino.android.data.constants

/**
 * Failures the app reports itself, with the status and message its CommandError carries.
 */
enum class ErrorCode(val status: Int, val message: String)
{
    GENERIC_CLIENT_ERROR(400, "Something went wrong")
}
