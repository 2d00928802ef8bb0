package com.syrino.android.features.onboarding.internal.models.constants

/**
 * The ways an in-network onboarding can go on.
 */
enum class InternalOnboardingStrategy
{
    // Shows the member's membership status.
    MEMBERSHIP_STATUS
}
