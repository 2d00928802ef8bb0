package com.syrino.android.app.navigation.commands

import app.compose.lambdas.MultiCaseLambda
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.data.result.SimpleResult

/**
 * Opens a space's members directory on one list type; without one, all members by name.
 */
class NavigateToMembersDirectory(
        val spaceId: Long,
        val memberListType: SpaceMembersFragment.MemberListType?,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?
) : FlexSpaceNavigationCommand()
{
    // The drawer's form: onResult hears of the opening with no slug (the space is shown already) or of the error.
    constructor(spaceId: Long, onResult: (SimpleResult<String>) -> Unit) : this(spaceId, null, MNAction { onResult(SimpleResult.Success("")) }, MNConsumer<CommandError> { onResult(SimpleResult.Failure(it)) })

    override fun execute()
    {
        // The directory of this space is shown already: it switches to the list type
        // (MultiCaseLambda 8), then onSuccess runs.
        val shown = FragmentNavigator.getCurrentFragment() as? SpaceMembersFragment
        val space = shown?.space as? FlexSpace
        if (space != null && space.id == spaceId && memberListType != null)
        {
            MultiCaseLambda(space, memberListType, 8, onSuccess).invoke(shown)
            return
        }
        begin()
        OwnableSpace.getOrFetch(handler, spaceId, null, null, MNConsumer { space ->
            NetworkPresenter.getSpaceMembers(handler, space.id, memberListType?.key,
                                             { finish(SpaceMembersFragment.create(space, memberListType, it)) }, failure())
        }, failure())
    }
}
