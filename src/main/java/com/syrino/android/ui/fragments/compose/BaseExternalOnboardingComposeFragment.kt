package com.syrino.android.ui.fragments.compose

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.fragments.MBFragment

/**
 * The external onboarding's compose screens (their area is not in the build yet): the theme
 * they draw in.
 */
abstract class BaseExternalOnboardingComposeFragment : MBFragment()
{
    @Composable
    fun Theme(content: @Composable () -> Unit)
    {
        Surface(color = MNTheme.colors.surface) { content() }
    }
}
