package com.syrino.android.ui.fragments.compose

import androidx.compose.material3.Surface
import app.screens.ThemedContentLambda
import androidx.compose.runtime.Composable
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.fragments.MBFragment

/**
 * The external onboarding's compose screens: the theme they draw in.
 */
abstract class BaseExternalOnboardingComposeFragment : MBFragment()
{
    @Composable
    fun Theme(content: @Composable () -> Unit)
    {
        // The surface's content runs through ThemedContentLambda 5.
        @Suppress("UNCHECKED_CAST")
        Surface(color = MNTheme.colors.surface, content = ThemedContentLambda(5, content as Function2<*, *, *>) as @Composable () -> Unit)
    }
}
