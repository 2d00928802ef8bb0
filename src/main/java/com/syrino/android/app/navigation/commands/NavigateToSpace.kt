package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment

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
        // A promo card's: the space on its first tab; and what it hears of the outcome.
        val minimumResults: Boolean = false,
        val onReset: () -> Unit = {},
        val onNavigate: () -> Unit = {}
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        // The space is shown already: the link's feature is selected there.
        val shown = FragmentNavigator.getCurrentFragment() as? FlexSpaceFragment
        if (shown != null && shown.primarySpaceContext.id == spaceId && feature != null && !forceFetch)
        {
            shown.selectFeature(feature, pageCommentId, eventCommentId)
            onNavigate()
            onSuccess.run()
            return
        }
        begin()
        val onFailure = MNConsumer<CommandError> { onReset(); failure().accept(it) }
        val onSpace = MNConsumer<OwnableSpace> { space ->
            StickyNavigationDestination.forSpace(space, feature).store()
            finish(FlexSpaceFragment.create(space, feature.takeUnless { minimumResults }, pageCommentId, eventCommentId))
            onNavigate()
        }
        if (forceFetch) OwnableSpace.refresh(handler, spaceId, onSpace, onFailure)
        else OwnableSpace.getOrFetch(handler, spaceId, referralToken, inviteToken, onSpace, onFailure)
    }
}
