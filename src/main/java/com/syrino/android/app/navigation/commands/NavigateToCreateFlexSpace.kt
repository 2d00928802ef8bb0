package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection

/**
 * Opens the collection a new space is created in; onResult hears of the space created, or of the error.
 */
class NavigateToCreateFlexSpace(
        val collection: FlexSpaceCollection,
        val onResult: (SimpleResult<CreatedSpace>) -> Unit
) : FlexSpaceNavigationCommand()
{
    // A space created in the collection.
    class CreatedSpace(val slug: String)

    override val onSuccess = MNAction { }
    override val onError: MNConsumer<in CommandError>? = MNConsumer<CommandError> { onResult(SimpleResult.Failure(it)) }

    override fun execute() = NavigateToFlexSpaceCollection(collection.id, onSuccess, onError).execute()
}
