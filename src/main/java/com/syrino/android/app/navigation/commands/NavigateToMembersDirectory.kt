package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.members.screens.SpaceMembersFragment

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
    override fun execute()
    {
        begin()
        OwnableSpace.getOrFetch(handler, spaceId, null, null, MNConsumer { space ->
            NetworkPresenter.getSpaceMembers(handler, space.id, memberListType?.key,
                                             { finish(SpaceMembersFragment.create(space, memberListType, it)) }, failure())
        }, failure())
    }
}
