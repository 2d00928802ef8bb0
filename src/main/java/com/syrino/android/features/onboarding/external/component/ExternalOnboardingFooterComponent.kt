package com.syrino.android.features.onboarding.external.component

import com.syrino.android.databinding.ComponentExternalOnboardingFooterBinding

/**
 * The footer of an onboarding screen, over its bound views.
 */
class ExternalOnboardingFooterComponent(val binding: ComponentExternalOnboardingFooterBinding)
