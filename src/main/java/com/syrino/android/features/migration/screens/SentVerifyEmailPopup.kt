package com.syrino.android.features.migration.screens

import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

// Tells that a verification email was sent (not reached in this build).
class SentVerifyEmailPopup : MBFragment()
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
