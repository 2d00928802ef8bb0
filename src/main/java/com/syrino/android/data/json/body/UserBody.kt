package com.syrino.android.data.json.body

import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials

/**
 * A new member (with the invite that lets them join), and with externalNetwork the network that
 * member creates.
 */
class UserBody(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val network: ExternalNetworkRegistration?,
    val inviteToken: String = "")
{
    companion object
    {
        @JvmStatic
        fun create(externalUser: ExternalUserCredentials, externalNetwork: ExternalNetworkRegistration?) =
            UserBody(externalUser.firstName, externalUser.lastName, externalUser.email, externalUser.password,
                     externalNetwork, externalUser.getInviteToken())
    }
}
