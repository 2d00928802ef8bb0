package com.syrino.android.features.detail.components

import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.json.MemberData
import com.syrino.android.utils.sendNavigationCommand

/**
 * The bar of a post's cheers; a tapped cheer opens the profile of who gave it.
 */
class LegacyCheerBarComponent
{
    companion object
    {
        @JvmStatic
        fun openUserProfile(user: MemberData)
        {
            sendNavigationCommand(NavigateToProfile(user.id))
        }
    }
}
