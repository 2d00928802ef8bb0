package com.syrino.android.app.navigation

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.fragments.MBFragment

/**
 * The spaces a screen shows: the primary one, and the one inside it.
 */
object SpaceContext
{
    // The screens of this build show the current network's spaces, so the network is primary.
    @JvmStatic
    fun getPrimarySpace(fragment: MBFragment): Network = Network.current()

    // No screen of this build shows a space inside another, so there is none.
    @JvmStatic
    fun getSecondarySpace(fragment: MBFragment): Secondary = Secondary

    object Secondary
    {
        fun isNotValid() = true
    }
}
