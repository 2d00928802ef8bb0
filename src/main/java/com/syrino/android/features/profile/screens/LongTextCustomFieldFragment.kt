package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

// A long-text custom field's editor (not reached in this build).
class LongTextCustomFieldFragment : MBFragment()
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
