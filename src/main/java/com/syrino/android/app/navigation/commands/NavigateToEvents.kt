package com.syrino.android.app.navigation.commands

import app.compose.lambdas.MultiCaseLambda
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.events.screens.EventsListFragment
import com.syrino.android.data.result.SimpleResult

/**
 * Opens the events of a space of one filter: "upcoming", "past", "nearby" or "yours".
 */
class NavigateToEvents(
        val spaceId: Long,
        val filter: String,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?
) : FlexSpaceNavigationCommand()
{
    // The drawer's form: onResult hears of the opening with no slug (the space is shown already) or of the error.
    constructor(spaceId: Long, onResult: (SimpleResult<String>) -> Unit) : this(spaceId, "upcoming", MNAction { onResult(SimpleResult.Success("")) }, MNConsumer<CommandError> { onResult(SimpleResult.Failure(it)) })

    override fun execute()
    {
        // The events of this space are shown already: they switch to the filter
        // (MultiCaseLambda 7), then onSuccess runs.
        val shown = FragmentNavigator.getCurrentFragment() as? EventsListFragment
        val space = shown?.space as? FlexSpace
        if (space != null && space.id == spaceId)
        {
            MultiCaseLambda(space, filter, 7, onSuccess).invoke(shown)
            return
        }
        begin()
        OwnableSpace.getOrFetch(handler, spaceId, null, null, MNConsumer { space ->
            NetworkPresenter.getSpaceEvents(handler, space.id, filter,
                                            { finish(EventsListFragment.create(space, filter, it)) }, failure())
        }, failure())
    }
}
