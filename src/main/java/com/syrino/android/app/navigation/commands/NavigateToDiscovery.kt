package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/**
 * Opens the discovery of a space (or of the network): the spaces there are to find.
 */
class NavigateToDiscovery(
        val spaceId: Long,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?
) : FlexSpaceNavigationCommand()
{
    override fun execute() =
        NavigateToSpace(spaceId, null, null, OwnableSpaceFeature.DISCOVERY, null, null, false, onSuccess, onError).execute()
}
