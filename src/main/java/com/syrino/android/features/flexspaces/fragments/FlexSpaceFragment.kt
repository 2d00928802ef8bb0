package com.syrino.android.features.flexspaces.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.fragments.MBFragment

/**
 * A flex space: its features as tabs.
 */
class FlexSpaceFragment : MBFragment()
{
    // The space the screen shows.
    class SpaceContext
    {
        fun join(fragment: FlexSpaceFragment, onSuccess: MNAction, onError: MNConsumer<*>)
        {
        }
    }

    val primarySpaceContext = SpaceContext()
}
