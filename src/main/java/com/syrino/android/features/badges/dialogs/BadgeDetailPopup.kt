package com.syrino.android.features.badges.dialogs

/**
 * A badge's details in a popup (not reached in this build; its factory is ViewModelFactoryProvider 25).
 */
class BadgeDetailPopup
{
    companion object
}
