package com.syrino.android.data.constants

/**
 * Failures the app reports itself, with the status and message its CommandError carries.
 */
enum class ErrorCode(val status: Int, val message: String)
{
    GENERIC_CLIENT_ERROR(400, "Something went wrong"),
    AUTHENTICATION_FAIL(401, "Please sign in again"),
    PAYMENT_REQUIRED(402, "Payment required"),
    ACCOUNT_REMOVED(403, "Your account was removed"),
    ACCOUNT_DISABLED(406, "Your account is disabled"),
    GENERIC_SERVER_ERROR(500, "Something went wrong"),
    LOCKED_RESOURCE(423, "This is locked"),
    UPGRADE_REQUIRED(426, "Please update the app"),
    MFA_REQUIRED(449, "A second sign-in step is needed"),
    UNKNOWN(0, "Something went wrong")
}
