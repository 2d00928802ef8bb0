package com.syrino.android.features.onboarding.internal.models.constants

// How joining a plan from inside the network ended. Callers switch on the ordinal: keep the order.
enum class InternalOnboardingResultStatus
{
    PLAN_PURCHASED,
    ERROR,
    COMPLETED,
    CANCELED,
    DISMISSED
}
