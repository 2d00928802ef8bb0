package com.syrino.android.features.onboarding.external.data

import com.syrino.android.features.web3.models.json.Wallet

/**
 * What a member enters or brings from another sign-in during onboarding.
 */
class ExternalUserCredentials
{
    var email: String = ""
    var password: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var mobileUserAccessToken: String = ""
    var facebookAccessToken: String = ""
    var googleIdToken: String = ""
    var linkedInAccessToken: String = ""

    // The token an SSO sign-in returns, sent in place of a password.
    private var waypointPassword: String = ""

    fun getWaypointPassword(): String = waypointPassword

    fun setWaypointPassword(password: String)
    {
        waypointPassword = password
    }

    // The invite a network link brought, which lets a member join as they sign in, and whether it
    // waives the network's payment.
    private var inviteToken: String = ""
    var skipNetworkPayment: Boolean = false

    fun getInviteToken(): String = inviteToken

    fun setInviteToken(token: String)
    {
        inviteToken = token
    }

    // The crypto wallet a member joins with, when the network's access is held in one.
    var selectedWallet: Wallet? = null

    fun hasExternalCredentials(): Boolean =
        facebookAccessToken.isNotEmpty() || googleIdToken.isNotEmpty() || linkedInAccessToken.isNotEmpty() ||
        waypointPassword.isNotEmpty()

    fun hasMobileUserAccessToken(): Boolean = mobileUserAccessToken.isNotEmpty()

    // The consents given in the privacy popup.
    private val privacyConsents = mutableMapOf<String, Boolean>()

    fun hasAcceptedMemberTerms(): Boolean = privacyConsents["member_terms"] == true

    fun setPrivacyHostTermsAccepted(accepted: Boolean)
    {
        privacyConsents["host_terms"] = accepted
    }

    fun setPrivacyMemberTermsAccepted(accepted: Boolean)
    {
        privacyConsents["member_terms"] = accepted
    }

    fun setPrivacyActivityEmailsAccepted(accepted: Boolean)
    {
        privacyConsents["activity_emails"] = accepted
    }

    fun setPrivacyCommercialEmailsAccepted(accepted: Boolean)
    {
        privacyConsents["commercial_emails"] = accepted
    }
}
