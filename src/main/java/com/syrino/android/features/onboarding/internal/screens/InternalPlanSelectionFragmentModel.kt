package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel

/**
 * Choosing a plan to join, from inside the network.
 */
class InternalPlanSelectionFragmentModel : BaseInternalOnboardingFragmentModel()
