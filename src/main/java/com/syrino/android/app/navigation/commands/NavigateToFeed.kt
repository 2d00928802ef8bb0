package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.feed.screens.SpaceFeedFragment
import com.syrino.android.data.result.SimpleResult

/**
 * Opens the feed of a space (or of the network, by its ID), all posts or those of one content type
 * ("Content::Questions", "Content::Articles", "Content::Posts"). With onJoinSuccess or onJoinError
 * the member then joins the space, and hears of it through them.
 */
class NavigateToFeed(
        val spaceId: Long,
        val referralToken: String? = null,
        val inviteToken: String? = null,
        val contentFilter: String? = null,
        override val onSuccess: MNAction = MNAction { },
        override val onError: MNConsumer<in CommandError>? = null,
        val onJoinSuccess: MNAction? = null,
        val onJoinError: MNConsumer<in CommandError>? = null
) : FlexSpaceNavigationCommand()
{
    // The drawer's form: onResult hears of the opening with no slug (the space is shown already) or of the error.
    constructor(spaceId: Long, onResult: (SimpleResult<String>) -> Unit) : this(spaceId, onSuccess = MNAction { onResult(SimpleResult.Success("")) }, onError = MNConsumer<CommandError> { onResult(SimpleResult.Failure(it)) })

    override fun execute()
    {
        begin()
        OwnableSpace.getOrFetch(handler, spaceId, referralToken, inviteToken, MNConsumer { space ->
            NetworkPresenter.getSpacePosts(handler, space.id, contentFilter, { posts ->
                finish(SpaceFeedFragment.create(space, contentFilter, posts))
                if (onJoinSuccess != null || onJoinError != null) join(space)
            }, failure())
        }, failure())
    }

    private fun join(space: OwnableSpace)
    {
        val onJoinFailure: MNConsumer<in CommandError> = onJoinError ?: failure()
        NetworkPresenter.joinSpace(handler, space.id, onJoinSuccess ?: MNAction { }, onJoinFailure)
    }
}
