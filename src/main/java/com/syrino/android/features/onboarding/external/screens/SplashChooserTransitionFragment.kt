package com.syrino.android.features.onboarding.external.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.syrino.android.features.onboarding.external.models.BaseExternalOnboardingComposeFragmentModel
import com.syrino.android.ui.fragments.MBFragment

// A screen of the external onboarding (not reached in this build).
class SplashChooserTransitionFragment : MBFragment()
{
    lateinit var viewModel: BaseExternalOnboardingComposeFragmentModel

    @Composable
    fun Body(padding: PaddingValues)
    {
    }
}
