package com.syrino.android.features.onboarding.external.data

/**
 * A network that a member creates during onboarding.
 */
class ExternalNetworkRegistration(var name: String = "")
