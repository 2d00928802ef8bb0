package com.syrino.android.features.detail.components

import app.ui.handlers.SwitchLambda
import com.syrino.android.data.json.MemberData

/**
 * The bar of a post's cheers; a tapped cheer opens the profile of who gave it (SwitchLambda 11).
 */
class LegacyCheerBarComponent
{
    companion object
    {
        @JvmStatic
        fun openUserProfile(user: MemberData)
        {
            SwitchLambda(11)(user.id)
        }
    }
}
