package com.syrino.android.features.onboarding.external.models.constants

/**
 * A way through onboarding.
 */
enum class ExternalOnboardingStrategy
{
    // Signing in with another account than the one already signed in.
    ACCOUNT_MANAGEMENT,

    // Showing where the member's membership stands (after the network is refreshed).
    MEMBERSHIP_STATUS,

    // Signing up to a private network from its about page.
    PRIVATE_SIGN_UP,

    // Choosing a network at launch, in an app of several networks.
    LAUNCH_MULTI_TENANT,

    // Creating a network from the sign-in screen.
    NETWORK_CREATE
}
