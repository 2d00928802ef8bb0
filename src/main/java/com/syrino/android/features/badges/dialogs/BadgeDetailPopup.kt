package com.syrino.android.features.badges.dialogs

import androidx.compose.runtime.Composable

/**
 * A badge's details in a popup (not reached in this build; its factory is ViewModelFactoryProvider 25).
 */
class BadgeDetailPopup
{
    @Composable
    fun Content()
    {
    }

    companion object
}
