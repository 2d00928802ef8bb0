/*
 * Resolves the space with the link's referral and invite tokens, then fetches its table of
 * contents. finish() shows both in a TableOfContentsFragment. The two requests run one after the
 * other on the main activity's handler, and a failure of either goes to failure().
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.course.screens.TableOfContentsFragment

/**
 * Opens a course space's table of contents; a space without a course fails.
 */
class NavigateToTableOfContents(
        val spaceId: Long,
        val referralToken: String?,
        val inviteToken: String?,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>?
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        begin()
        OwnableSpace.getOrFetch(handler, spaceId, referralToken, inviteToken, MNConsumer { space ->
            NetworkPresenter.getTableOfContents(handler, space.id,
                                                { finish(TableOfContentsFragment.create(space, it)) }, failure())
        }, failure())
    }
}
