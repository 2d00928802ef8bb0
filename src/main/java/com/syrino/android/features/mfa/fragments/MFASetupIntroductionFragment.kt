package com.syrino.android.features.mfa.fragments

import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

// A step of two-factor sign-in (not reached in this build).
class MFASetupIntroductionFragment : MBFragment()
{
    @Composable
    fun Screen(content: @Composable () -> Unit)
    {
        content()
    }
}
