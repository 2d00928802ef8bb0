package com.syrino.android.features.onboarding.external.data

/**
 * A network that a member creates during onboarding.
 */
class ExternalNetworkRegistration(var name: String = "")
{
    var categories = listOf<String>()
    var description = ""
}
