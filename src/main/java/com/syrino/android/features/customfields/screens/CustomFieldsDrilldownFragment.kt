package com.syrino.android.features.customfields.screens

import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

// The members who gave each answer of a custom field (not reached in this build).
class CustomFieldsDrilldownFragment : MBFragment()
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
