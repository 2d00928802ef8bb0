/*
 * Works on the current main container at once, with no fetch and so no loading dialog. Before a
 * container exists the command fails through fail() with a generic client error. Otherwise the
 * container's placeholder goes to PopNavigationConsumer.
 */
package com.syrino.android.app.navigation.commands

import app.navigation.landing.PopNavigationConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError

/**
 * Closes every screen above the main container (PopNavigationConsumer 1).
 */
class PopToNetworkRoot(
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?
) : FlexSpaceNavigationCommand()
{
    override val showProgressDialog: Boolean = false

    override fun execute()
    {
        val container = MainContainerFragment.current() ?: return fail("The app has not started yet")
        PopNavigationConsumer(container, this, 1).accept(container.placeholder)
    }
}
