package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.data.result.SimpleResult

/**
 * Opens the discovery of a space (or of the network): the spaces there are to find.
 */
class NavigateToDiscovery(
        val spaceId: Long,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?
) : FlexSpaceNavigationCommand()
{
    // The drawer's form: onResult hears of the opening with no slug (the space is shown already) or of the error.
    constructor(spaceId: Long, onResult: (SimpleResult<String>) -> Unit) : this(spaceId, MNAction { onResult(SimpleResult.Success("")) }, MNConsumer<CommandError> { onResult(SimpleResult.Failure(it)) })

    override fun execute() =
        NavigateToSpace(spaceId, null, null, OwnableSpaceFeature.DISCOVERY, null, null, false, onSuccess, onError).execute()
}
