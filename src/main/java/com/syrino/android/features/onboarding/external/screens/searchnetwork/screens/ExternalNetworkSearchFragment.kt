package com.syrino.android.features.onboarding.external.screens.searchnetwork.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

// Searching for a network to join (not reached in this build).
class ExternalNetworkSearchFragment : MBFragment()
{
    @Composable
    fun Body(padding: PaddingValues)
    {
    }
}
