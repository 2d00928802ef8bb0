/*
 * Pops back to the main container, taking the first of three outcomes that applies. If the current
 * network has FEED enabled, it pops to the feed. Otherwise, when fallbackToNetworkRoot is set, a
 * PopToNetworkRoot with this command's callbacks runs instead. Otherwise the command fails with
 * the global_feed_unavailable message.
 */
package com.syrino.android.app.navigation.commands

import app.navigation.landing.PopNavigationConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/**
 * Returns to the main container on the network's feed (PopNavigationConsumer 0). A network
 * without a feed fails, or with fallbackToNetworkRoot goes to the network root instead.
 */
class PopToGlobalFeed(
        val fallbackToNetworkRoot: Boolean,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?
) : FlexSpaceNavigationCommand()
{
    /**
     * No request is made, so no loading dialog shows.
     */
    override val showProgressDialog: Boolean = false

    override fun execute()
    {
        // Before a main container exists there is nothing to pop, so the command fails at once
        // through fail().
        val container = MainContainerFragment.current() ?: return fail("The app has not started yet")
        when
        {
            Network.current().isFeatureEnabled(OwnableSpaceFeature.FEED) ->
                PopNavigationConsumer(container, this, 0).accept(container.placeholder)
            fallbackToNetworkRoot -> PopToNetworkRoot(onSuccess, onError).execute()
            else -> fail(MBApplication.getMainContext().getString(R.string.global_feed_unavailable))
        }
    }
}
