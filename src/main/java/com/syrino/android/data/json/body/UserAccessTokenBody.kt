/*
 * Builds the request body that exchanges credentials for a user token; createFromCredentials turns
 * an ExternalUserCredentials into it.
 */
package com.syrino.android.data.json.body

import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials

/**
 * Credentials exchanged for a user token: email and password, or a token from another sign-in.
 */
class UserAccessTokenBody(
    val email: String?,
    val password: String?,
    val mobileUserAccessToken: String?,
    val facebookAccessToken: String?,
    val googleIdToken: String?,
    val linkedInAccessToken: String?,
    val waypointPassword: String?,
    val signUp: Boolean,
    val inviteToken: String?)
{
    companion object
    {
        // With JvmOverloads, Java callers may leave out signUp, which then defaults to false.
        @JvmStatic
        @JvmOverloads
        fun createFromCredentials(credentials: ExternalUserCredentials, signUp: Boolean = false) =
            with(credentials) {
                // Each empty credential string becomes null; for example, credentials with only
                // email and password filled give null for every token field.
                UserAccessTokenBody(email.ifEmpty { null }, password.ifEmpty { null },
                                    mobileUserAccessToken.ifEmpty { null }, facebookAccessToken.ifEmpty { null },
                                    googleIdToken.ifEmpty { null }, linkedInAccessToken.ifEmpty { null },
                                    getWaypointPassword().ifEmpty { null }, signUp,
                                    getInviteToken().ifEmpty { null })
            }
    }
}
