package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The profile editor's title bar slots that need nothing of the fragment: the back or close
 * button, and the title.
 */
object `ComposableSingletons$ProfileEditFragmentKt`
{
    val lambda_1: @Composable RowScope.() -> Unit = { ProfileEditIconButtonSlot() }
    val lambda_2: @Composable RowScope.() -> Unit = { ProfileEditTitleSlot() }
}
