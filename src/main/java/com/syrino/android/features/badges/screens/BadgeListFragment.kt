package com.syrino.android.features.badges.screens

import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

/**
 * A member's badges (not reached in this build: no screen opens it).
 */
class BadgeListFragment : MBFragment()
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
