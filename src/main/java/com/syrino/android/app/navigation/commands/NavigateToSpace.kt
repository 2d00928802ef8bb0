package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.space.SpaceFeatureData
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.screens.SpaceFragment
import com.syrino.android.features.hashtags.fragments.HashtabFragment

/**
 * Opens a space (or the network, by its ID), on one of its features when given; a comment ID marks
 * the linked comment of a page (pageCommentId) or an event page (eventCommentId). forceFetch loads
 * the space again even when this session has it. The place becomes the sticky destination.
 */
class NavigateToSpace(
        val spaceId: Long,
        val referralToken: String? = null,
        val inviteToken: String? = null,
        val feature: OwnableSpaceFeature? = null,
        val pageCommentId: Long? = null,
        val eventCommentId: Long? = null,
        val forceFetch: Boolean = false,
        override val onSuccess: MNAction = MNAction { },
        override val onError: MNConsumer<in CommandError>? = null,
        // A promo card's: the space only, none of its feature data; and what it hears of the outcome.
        val minimumResults: Boolean = false,
        val onReset: () -> Unit = {},
        val onNavigate: () -> Unit = {}
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        begin()
        val onFailure = MNConsumer<CommandError> { onReset(); failure().accept(it) }
        val onSpace = MNConsumer<OwnableSpace> { space ->
            if (feature == null || minimumResults) open(space, null)
            else NetworkPresenter.getSpaceFeature(handler, space.id, feature, { open(space, it) }, onFailure)
        }
        if (forceFetch) OwnableSpace.refresh(handler, spaceId, onSpace, onFailure)
        else OwnableSpace.getOrFetch(handler, spaceId, referralToken, inviteToken, onSpace, onFailure)
    }

    private fun open(space: OwnableSpace, data: SpaceFeatureData?)
    {
        StickyNavigationDestination.forSpace(space, feature).store()
        // A space's hashtags tab loads its hashtags itself, a page at a time.
        finish(if (space is FlexSpace && feature == OwnableSpaceFeature.HASHTAB) HashtabFragment.create(space)
               else SpaceFragment.create(space, feature, data, pageCommentId, eventCommentId))
        onNavigate()
    }
}
