package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Opens a collection of the network's spaces. (Minimal version for ActionRunner 12, which passes
 * only the collection ID; H6 writes the real one, which needs these defaults.)
 */
class NavigateToFlexSpaceCollection(
    val collectionId: Long,
    override val onSuccess: MNAction = MNAction {},
    override val onError: MNConsumer<in CommandError>? = null
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        onSuccess.run()
    }
}
