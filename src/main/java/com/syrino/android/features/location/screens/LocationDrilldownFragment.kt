package com.syrino.android.features.location.screens

import androidx.compose.runtime.Composable
import com.syrino.android.ui.fragments.MBFragment

/**
 * The location picker's drilldown (its area is not in the build yet: the plain screen only).
 */
class LocationDrilldownFragment : MBFragment()
{
    @Composable
    fun Screen(content: @Composable () -> Unit)
    {
        content()
    }
}
