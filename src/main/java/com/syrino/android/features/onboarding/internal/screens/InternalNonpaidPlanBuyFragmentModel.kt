package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel

/**
 * Joining a plan that costs nothing, from inside the network.
 */
class InternalNonpaidPlanBuyFragmentModel : BaseInternalOnboardingFragmentModel()
