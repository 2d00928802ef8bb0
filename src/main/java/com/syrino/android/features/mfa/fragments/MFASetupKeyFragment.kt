package com.syrino.android.features.mfa.fragments

import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

// The authenticator app's setup key (not reached in this build).
class MFASetupKeyFragment : MBFragment()
{
    @Composable
    fun Screen(content: @Composable () -> Unit)
    {
        content()
    }

    @Composable
    fun TitleComponentSlot()
    {
    }

    companion object
}
