package com.syrino.android.app.managers

import com.syrino.android.app.network.CommandError

/**
 * The outcome of an AppSession call: errorCode 0 is success, any other names the failure, and
 * originalError carries its message.
 */
class AppSessionResult private constructor(val errorCode: Int, val originalError: CommandError)
{
    val isSuccess: Boolean
        get() = errorCode == 0

    companion object
    {
        private fun failure(errorCode: Int, message: String?) =
            AppSessionResult(errorCode, CommandError(0, message ?: ""))

        @JvmStatic
        fun success() = failure(0, null)

        @JvmStatic
        fun invalidState() = failure(100, "The session is not in a state that allows this")

        @JvmStatic
        fun invalidPrecondition() = failure(101, "No network has been chosen")

        @JvmStatic
        fun invalidArgument() = failure(102, "Invalid network")

        @JvmStatic
        fun invalidSession() = failure(103, "No saved session for this network")

        @JvmStatic
        fun networkFailure(message: String?) = failure(400, message)

        @JvmStatic
        fun networkError(message: String?) = failure(401, message)

        @JvmStatic
        fun userFailure(message: String?) = failure(402, message)

        @JvmStatic
        fun generalFailure(error: CommandError) = AppSessionResult(1, error)

        // 200: the token was refused, 300: no such network, 400: anything else.
        @JvmStatic
        fun networkFetchFailure(error: CommandError) = AppSessionResult(
            when (error.status) { 401, 403, 498 -> 200; 404 -> 300; else -> 400 }, error)

        // 600 when a user token could not be made from token credentials, 601 when registering failed.
        @JvmStatic
        fun signUpFailure(error: CommandError, tokenCredentials: Boolean) =
            AppSessionResult(if (tokenCredentials) 600 else 601, error)

        @JvmStatic
        fun internalError(error: CommandError) = AppSessionResult(500, error)
    }
}
