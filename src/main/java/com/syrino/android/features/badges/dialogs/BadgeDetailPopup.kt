package com.syrino.android.features.badges.dialogs

import androidx.compose.runtime.Composable

/**
 * A badge's details in a popup (not reached in this build; its factory is ViewModelFactoryProvider 25).
 */
class BadgeDetailPopup
{
    // The badge whose details are shown.
    var badgeId: Long = -1

    // Nothing in this build lists badges, so nothing shows the popup.
    fun show()
    {
    }

    @Composable
    fun Content()
    {
    }

    companion object
    {
        @JvmStatic
        fun create(badgeId: Long) = BadgeDetailPopup().also { it.badgeId = badgeId }
    }
}
