package com.syrino.android.app.network

import retrofit2.Response
import com.syrino.android.data.constants.ErrorCode

/**
 * A failed request or step: the HTTP status (0 when no response was had) and a message for the
 * member.
 */
class CommandError(val status: Int, override val message: String) : Exception(message)
{
    constructor(status: Int, code: ErrorCode, message: String) : this(status, message)

    fun isAnyOfStatus(vararg statuses: Int): Boolean = status in statuses

    fun isStatus(status: Int): Boolean = this.status == status

    companion object
    {
        @JvmStatic
        fun waypointError(message: String): CommandError = CommandError(0, message)

        // A request the app refuses itself, as the server answers one it can't take.
        @JvmStatic
        fun genericClientError(message: String): CommandError = CommandError(400, message)

        @JvmStatic
        fun genericError(code: ErrorCode): CommandError = CommandError(code.status, code.message)

        // The member called the step off (a sign-in dialog closed, say).
        @JvmStatic
        fun canceledOperation(): CommandError = CommandError(0, "Canceled")

        // The response's status with the code's message.
        @JvmStatic
        fun fromResponse(code: ErrorCode, response: Response<*>?): CommandError? = response?.let { CommandError(it.code(), code.message) }

        @JvmStatic
        fun networkError(): CommandError = CommandError(0, "Check your connection and try again")

        @JvmStatic
        fun retrofitError(): CommandError = CommandError(0, "Something went wrong")

        // A link whose route couldn't open what it names.
        @JvmStatic
        fun deepLinkFailure(): CommandError = CommandError(0, "This link couldn't be opened")
    }
}
